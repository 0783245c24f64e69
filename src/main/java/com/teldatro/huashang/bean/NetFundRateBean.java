/*
 * Holds one row of rate parameters through plain getters and setters. It is not Serializable,
 * unlike the beans above.
 */
package com.teldatro.huashang.bean;

/*****************************************************
 * 网上费率参数
 *******************************************************/
public class NetFundRateBean {
	/**
	 * id and zlx start at 0 and the double fl at 0.0. An unset numeric field therefore cannot be
	 * told apart from one explicitly set to zero.
	 */
	private int id;
	private String fldm;
	private String flmc;
	private double fl;
	private String qj;
	private int zlx;
	private String jjdm;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getFldm() {
		return fldm;
	}

	public void setFldm(String fldm) {
		this.fldm = fldm;
	}

	public String getFlmc() {
		return flmc;
	}

	public void setFlmc(String flmc) {
		this.flmc = flmc;
	}

	public double getFl() {
		return fl;
	}

	public void setFl(double fl) {
		this.fl = fl;
	}

	public String getQj() {
		return qj;
	}

	public void setQj(String qj) {
		this.qj = qj;
	}

	public int getZlx() {
		return zlx;
	}

	public void setZlx(int zlx) {
		this.zlx = zlx;
	}

	public String getJjdm() {
		return jjdm;
	}

	public void setJjdm(String jjdm) {
		this.jjdm = jjdm;
	}

}
