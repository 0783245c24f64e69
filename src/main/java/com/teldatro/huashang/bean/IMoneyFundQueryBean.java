package com.teldatro.huashang.bean;

/**
 * 货币基金查询【M004】fundList的一项；调用方不读取任何字段
 */
public class IMoneyFundQueryBean {
}
