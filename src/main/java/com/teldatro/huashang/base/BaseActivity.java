/*
 * Base screen for activities. onCreate installs the shared activity_base layout with its
 * navigation bar and passes the activity to BaseRequest.setIcall as its IHttpCall. It then runs
 * the subclass hooks in a fixed order: onCreateView, onViewCreated, setListener, then
 * loadData(null, null). The subclass view fills the layoutRoot container. The title, left-button,
 * bar-visibility and background helpers all act on that bar and container, so they rely on
 * onCreate having run first.
 */
package com.teldatro.huashang.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldatro.huashang.R;
import com.teldatro.huashang.http.base.BaseRequest;
import com.teldatro.huashang.http.base.IHttpCall;
import com.teldatro.huashang.http.base.MessageBean;
import com.teldatro.huashang.utils.EvmUtil;
import com.teldatro.huashang.widget.NavigationBar;

import java.util.Map;

public abstract class BaseActivity extends FragmentActivity implements NavigationBar.IProvideNavigationBar,FillDataHandler,IHttpCall{

    /**
     * Set by setupNavigationBar during onCreate and null before that; getNavigationBar checks for
     * that null.
     */
    protected NavigationBar mNavigationBar;
    /**
     * The layoutRoot container that receives the subclass view; setTitlebarHide moves it by
     * changing its top margin.
     */
    private RelativeLayout mLayoutRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        setupNavigationBar(R.id.navigation_bar);
        // BaseMainFragment makes the same call with itself in its own onCreate.
        BaseRequest.setIcall(this);
        // Called before mLayoutRoot is looked up. A null result is not added, and neither is a
        // view that already has a parent, so a subclass that attaches its own view elsewhere is
        // left where it is.
        View view = onCreateView(getLayoutInflater(),savedInstanceState);
        mLayoutRoot = (RelativeLayout) findViewById(R.id.layoutRoot);
        if(view != null && view.getParent() == null)
        {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT
            );
            mLayoutRoot.addView(view,layoutParams);
        }

        // These run only after the view is in place, so setListener can find its views, and
        // loadData must accept null params and a null key on this first call.
        onViewCreated(savedInstanceState);
        setListener();
        loadData(null,null);
    }

    protected abstract void setListener();
    /**
     * 获取布局view
     * @param inflater
     * @param savedInstanceState
     * @return
     */
    protected abstract View onCreateView(LayoutInflater inflater, Bundle savedInstanceState);

    /**
     * 布局完成之后的操作
     * @param savedInstanceState
     */
    protected abstract void onViewCreated(Bundle savedInstanceState);

    @Override
    public void setupNavigationBar(int resource) {
        mNavigationBar = (NavigationBar) findViewById(resource);
        // Fails at startup when the layout lacks the bar, because the title helpers below use
        // mNavigationBar without a null check.
        if (mNavigationBar == null) {
            throw new RuntimeException("R.id.navigation_bar_ex resouce not found!!");
        }
    }

    @Override
    public NavigationBar getNavigationBar() {
        if (mNavigationBar == null) {
            throw new RuntimeException("you may have forgotten to call setupNavigationBar!!");
        }
        return mNavigationBar;
    }

    @Override
    public void setTitleColor(int textColor) {
        super.setTitleColor(textColor);
        // The same int is also applied as the bar's background color.
        mNavigationBar.setBackgroundColor(textColor);
    }

    @Override
    public void setTitle(int titleId){
        super.setTitle(titleId);
        String title = this.getResources().getString(titleId);
        // Chains to setTitle(CharSequence), which in turn calls setTitle(title, 0), so every title
        // path ends by building a new bar title view.
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title){
        super.setTitle(title);
        setTitle(title, 0);
    }

    /**
     * 自定义中间View
     *
     * @param title
     * @param textColor
     */
    public void setTitle(CharSequence title, int textColor) {
        // A fresh view is inflated with no parent on every call; the layout's root must be a
        // TextView or this cast throws.
        TextView view=(TextView) getLayoutInflater().inflate(R.layout.navigation_bar_title, null);
        view.setText(title == null || TextUtils.isEmpty(title.toString())?"":title);
        // A value of 0 keeps the layout's own text color; any other value is looked up as a color
        // resource id, not used as a color value.
        if (textColor != 0){
            view.setTextColor(getResources().getColor(textColor));
        }
        mNavigationBar.setMiddleView(view);
    }

    public void setTitlebarHide(boolean isGone){
        if (isGone){
            findViewById(R.id.navigation_bar).setVisibility(View.GONE);
            // The cast requires layoutRoot's parent in activity_base to be a FrameLayout; a top
            // margin of 0 lets the content take the space the hidden bar left.
            FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)
                    mLayoutRoot.getLayoutParams();
            params.topMargin=0;
            mLayoutRoot.setLayoutParams(params);
        }else{
            findViewById(R.id.navigation_bar).setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)
                    mLayoutRoot.getLayoutParams();
            // The bar height dimension is converted to pixels so the content starts just below the
            // visible bar; mLayoutRoot must already be set, so this only works after onCreate.
            params.topMargin= EvmUtil.getPxFromDimen(this, R.dimen.navigationbar_height);
            mLayoutRoot.setLayoutParams(params);
        }
    }

    public void setLeft(View view,final View.OnClickListener listener){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the left view closes the activity instead.
                if (listener != null){
                    listener.onClick(v);
                }else {
                    finish();
                }
            }
        });
        // The click handler is attached even when there is no bar; the view is placed in the bar
        // only when one exists.
        if (mNavigationBar != null){
            mNavigationBar.setLeftView(view);
        }
    }

    public void setBackgroundColor(int id){
        // The argument goes straight to View.setBackgroundColor, which takes a color value, not a
        // resource id.
        findViewById(R.id.layoutRoot).setBackgroundColor(id);
    }

    /**
     * 获取根布局的parent
     * @return
     */
    public ViewGroup getParentContentLayout(){
        // Returns the layoutRoot container itself, the same view held in mLayoutRoot.
        return (ViewGroup) findViewById(R.id.layoutRoot);
    }

    /**
     * Empty default for FillDataHandler; response below does the same for IHttpCall, and
     * subclasses override the ones they use.
     */
    public void fillData(Object data){};

    public void response(MessageBean mb){};

    /**
     * 加载数据
     * @param params
     * @param key
     */
    protected abstract void loadData(Map<String, String> params, String key);

}
