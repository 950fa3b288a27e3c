/*
 * Paged list fragment built on RefreshLayout. initViews finds the refresh layout, sets up its head
 * and foot views, and wraps it in a RefreshAdapter that calls back into this class. First loads
 * and pull-to-refresh reset pageIndex to 0. Loading more calls requestData with no arguments,
 * leaving the page to be read from pageIndex. onLoadDataSuccess is the only place pageIndex
 * advances.
 */
package com.prinonia.mobile.library.fragment.support;

import android.view.View;
import android.view.ViewGroup;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.library.view.LoadingHelper;
import com.prinonia.mobile.library.view.RefreshFootView;
import com.prinonia.mobile.library.view.RefreshHeadView;
import com.prinonia.mobile.library.widget.RefreshLayout;

import java.util.List;

public class BaseListFragment<T> extends BaseFragment implements RefreshLayout.ViewAdapter {

    public RefreshLayout mRefreshLayout = null;//下拉刷新的listview 、 gridview控件
    public RefreshLayout.RefreshAdapter<T> mAdapter = null;//列表适配器
    public LoadingHelper loadingHelper = null;  //负责页面loading、error显示
    protected int pageIndex=0;

    @Override
    public void initViews() {
        super.initViews();
        initRefreshView();    //初始化RefreshView
    }

    protected void initRefreshView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        pretreatRefreshLayout(mRefreshLayout);//RefreshLayout的预处理
        // The layout must contain refresh_layout; this fragment is passed as the adapter's
        // ViewAdapter for refresh and loading callbacks.
        mAdapter = new RefreshLayout.RefreshAdapter<>(mRefreshLayout,this);//设置适配器
    }

    /**
     * 重新加载数据——初次加载
     */
    public void refreshViewFirst() {
        if (loadingHelper != null) {
            loadingHelper.showLoading();
        }
        pageIndex = 0;
        requestData(pageIndex);
    }

    /**
     * 重新加载数据——使用下拉加载
     */
    public void refreshViewNormal() {
        mRefreshLayout.refresh();
    }

    /**
     * 重新加载数据——后台加载
     */
    public void refreshViewBackground() {
        pageIndex=0;
        requestData(pageIndex);
    }

    public Runnable reloadAction = new Runnable() {
        @Override
        public void run() {
            refreshViewFirst();
        }
    };

    /**
     * 下拉刷新回调
     */
    @Override
    public boolean onRefresh() {
        // With no activity attached, nothing is requested and false is returned.
        if (getActivity() != null) {
            pageIndex = 0;
            requestData(pageIndex);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 加载数据
     */
    @Override
    public boolean onLoading() {
        requestData();
        return true;
    }

    protected void onLoadDataSuccess(List<T> items){
        if (pageIndex==0){//下拉刷新
            // A page of exactly getPageSize() items passes true, and a shorter or null page passes
            // false; with the default 20, a page of 20 gives true and 12 gives false.
            if (items != null && items.size() == getPageSize()) {
                mAdapter.updateData(items,true);
            } else {
                mAdapter.updateData(items,false);
            }
        }else{
            if (items != null && items.size() == getPageSize()) { //加载更多
                mAdapter.appendData(items,true);
            } else {
                mAdapter.appendData(items,false);
            }
        }
        // Advances pageIndex after every delivered page, so after page 0 it is 1 and the next
        // onLoading works from page 1.
        getNextPage();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    protected int getPageIndex(){
        return pageIndex;
    }

    protected int getPageSize(){
        return 20;
    }

    protected int getNextPage(){
        pageIndex++;
        return pageIndex;
    }

    protected void pretreatRefreshLayout(RefreshLayout layout) {
        layout.setRefreshHeadView(new RefreshHeadView(layout.getContext()));
        layout.setRefreshFootView(new RefreshFootView(layout.getContext()));
        // Pull-down refresh is off by default, while load-more and content dragging are on.
        layout.setRefreshLayoutEnable(false);
        layout.setLoadingMoreEnable(true);
        layout.setContentDragEnable(true);
    }
    public void clear(){
        mAdapter.updateData(null);
    }
}
