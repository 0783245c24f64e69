/*
 * Base fragment hosted by a BaseActivity. onAttach keeps the host, onCreate passes the fragment to
 * BaseRequest.setIcall, and onViewCreated runs onViewCreated(view), setClickLister and then
 * loadData(null, null), in that order.
 */
package com.teldatro.huashang.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.IHttpCall;

import java.util.Map;

public abstract class BaseMainFragment extends Fragment implements IHttpCall{

    protected BaseActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseRequest.setIcall(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
        setClickLister();
        // The first load always passes null params and key, so implementations must accept nulls.
        loadData(null,null);
    }

    /**
     * 点击监听
     */
    public abstract void setClickLister();

    /**
     * view初始化完成
     * @param view
     */
    public abstract void onViewCreated(View view);

    /**
     * 加载相应的数据
     * @param params
     * @param key
     */
    public abstract void loadData(Map<String, String> params, String key);

    public void removeNavigationBarView(){
        // Before onAttach, mActivity is null and nothing happens; after that, getNavigationBar
        // throws if the host never set up its bar.
        if(mActivity!=null){
            mActivity.getNavigationBar().setLeftView(null);
            mActivity.getNavigationBar().setRightView(null);
        }

    }
}
