/*
 * Shows a whole-page loading or load-failure state through one of three adapters, chosen by which
 * helper constructor is used. The helper only forwards showLoading, showLaderr, hide and update to
 * its adapter. LoadingAdapterIMPL1 adds itself as a hidden Fragment in a container and switches
 * between a spinner view and a LoadFailLayout. LoadingAdapterIMPL2 and LoadingAdapterIMPL3 instead
 * dismiss any open dialog and show a new full-screen, non-cancelable DialogFragment on each call.
 * The failure page gets its drawable id, its text and the reload Runnable, which is run as the
 * retry action.
 */
package com.prinonia.mobile.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.view.LoadFailLayout;

/**
 * 整个页面的加载状态
 */
public class LoadingHelper {

    /**
     * LOADING and LOADFAIL are the two type values: IMPL1 keeps one in its type field, and the
     * dialog adapters pass one in the fragment arguments; a view switches on it to pick which
     * state to show.
     */
    public static final int LOADING = 0;

    public static final int LOADFAIL = 1;

    /**
     * showLoading, showLaderr and hide skip the call when this is null; update calls it directly.
     */
    private LoadingAdapter mAdapter = null;

    /**
     * No init is called here, so a caller-supplied adapter must already be set up.
     */
    public LoadingHelper(LoadingAdapter adapter){
        this.mAdapter = adapter;
    }

    /**
     * @param backgroundColor 背景色
     */
    public LoadingHelper(Context context,FragmentManager manager,Runnable reload,int backgroundColor){
        // The dialog background is backgroundColor as an ARGB int. 0 is fully transparent, and -1
        // is 0xFFFFFFFF, which is opaque white.
        LoadingAdapterIMPL2 adapter=new LoadingAdapterIMPL2();
        mAdapter=adapter;
        adapter.init(context, manager,reload, backgroundColor);
    }


    public LoadingHelper(Context context,FragmentManager manager,Runnable reload,String type){
        // IMPL3's type is a static field, so the string given to the most recent helper built this
        // way applies to every IMPL3 dialog.
        LoadingAdapterIMPL3 adapter=new LoadingAdapterIMPL3();
        mAdapter=adapter;
        adapter.init(context, manager,reload,type);
    }

    public LoadingHelper(Context context,FragmentManager manager,Runnable reload){
        // -1 gives an opaque white background.
        this(context, manager,reload,-1);
    }

    /**
     * @param transparent 是否透明化
     */
    public LoadingHelper(Context context,FragmentManager manager,Runnable reload,boolean transparent){
        // true passes 0 (transparent); false passes -1 (opaque white).
        this(context,manager,reload,transparent?0:-1);
    }

    /**
     * 主容器ID>container
     * ID为container的Fragment
     */
    public LoadingHelper(Context context,FragmentManager fragmentManager,int container,Runnable reload){
        // The fragment adds itself to the container with a plain commit, so this constructor must
        // run before the host has saved its state.
        LoadingAdapterIMPL1 adapter=new LoadingAdapterIMPL1();
        mAdapter=adapter;
        adapter.init(context, fragmentManager,container,reload);
    }

    /**
     * Replaces the retry action; IMPL1 also rebinds it to its failure layout if that view already
     * exists.
     */
    public void update(Runnable reload){
        mAdapter.update(reload);
    }


    public void showLoading(){
        if(mAdapter!=null){
            mAdapter.showLoading();
        }
    }

    /**
     * The drawable id and text become the failure page's image and message.
     */
    public void showLaderr(int noDataDrawableTopId,String noDataText){
        if(mAdapter!=null){
            mAdapter.showLoaderr(noDataDrawableTopId,noDataText);
        }
    }

    public void hide(){
        if(mAdapter!=null){
            mAdapter.hide();
        }
    }

    /**
     * Adapters hold the actual views; the helper never touches views itself.
     */
    public interface LoadingAdapter {

        void init(Context context,Runnable reload);

        void update(Runnable reload);

        void showLoading();

        void showLoaderr(int noDataDrawableTopId,String noDataText);

        void hide();

    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
     * the drawable's minimum size first.
     */
    private static void setNoDataDrawableTop(Context context,TextView textview,int drawableId,String text) {
        Drawable img_top = context.getResources().getDrawable(drawableId);
        img_top.setBounds(0, 0, img_top.getMinimumWidth(), img_top.getMinimumHeight());
        textview.setCompoundDrawables(null, img_top, null, null);
        textview.setText(text);
    }

    /**
     * The chosen type and error content are kept in fields, so a show call made before or between
     * view creations is applied once the view exists.
     */
    public static class LoadingAdapterIMPL1 extends Fragment implements LoadingAdapter {

        protected View rootView = null;
        protected View loadingView;
        protected LoadFailLayout loadfailView;

        private Context context;

        protected volatile int type = LOADING ;

        private int noDataDrawableTopId;
        private String noDataText;
        protected Runnable reload = null;


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The same rootView is reused across view recreation; a View can have only one parent,
            // so it is detached from the old one before being returned again.
            if (rootView != null) {
                if (rootView.getParent() instanceof ViewGroup) {
                    ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
                    parentViewGroup.removeView(rootView);
                }
            } else {
                rootView = inflater.inflate(R.layout.xf_view_loading_0, null);
            }
            loadingView = rootView.findViewById(R.id.loadingView);
            loadfailView = (LoadFailLayout) rootView.findViewById(R.id.noData);
            // Bound here as well as in update, because update may have run before the layout was
            // inflated.
            loadfailView.setRefreshRunnable(reload);
            return rootView;
        }


        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Applies whatever state a show call stored before the view existed.
            updateView();
        }

        private void updateView() {
            // getView() is null before onCreateView and after the view is destroyed; the call then
            // does nothing, and onViewCreated applies the stored state later.
            if (getView() instanceof View) {
                switch (type) {
                    case LOADING:
                        loadingView.setVisibility(View.VISIBLE);
                        loadfailView.setVisibility(View.GONE);
                        break;
                    case LOADFAIL:
                        loadingView.setVisibility(View.GONE);
                        loadfailView.setVisibility(View.VISIBLE);
                        // Error content is set on every LOADFAIL refresh, from the fields saved by
                        // showLoaderr.
                        loadfailView.setErrorPage(noDataDrawableTopId,noDataText);
                        break;
                }
            }
        }

        public void update(Runnable reload){
            this.reload = reload;
            if(loadfailView!=null){
                this.loadfailView.setRefreshRunnable(reload);
            }
        }



        public void init(Context context,Runnable reload) {
            this.context = context;
            update(reload);
        }


        /**
         * getFragmentManager() is null while the fragment is detached, and that
         * NullPointerException is ignored. commitAllowingStateLoss keeps a show after the host
         * saved its state from throwing. updateView still runs either way.
         */
        private void show() {

            try {
                getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
            }catch (NullPointerException e){
                //忽略
            }catch (Exception e){
                e.printStackTrace();
            }

            updateView();
        }

        /**
         * 主容器ID>container
         * ID为container的Fragment
         */
        public LoadingAdapter init(Context context,FragmentManager manager,int container,Runnable reload) {
            init(context,reload);
            // The fragment is added hidden; nothing shows until showLoading or showLoaderr.
            manager.beginTransaction().add(container,this,"loadingHelper").hide(this).commit();
            return this;
        }

        @Override
        public void showLoading() {
            // type is set before show, because updateView reads it to pick the visible view.
            type = LOADING;
            show();
        }

        @Override
        public void showLoaderr(int noDataDrawableTopId,String noDataText) {
            type = LOADFAIL;
            // Stored rather than applied directly, so updateView can reapply them when the view is
            // recreated.
            this.noDataDrawableTopId=noDataDrawableTopId;
            this.noDataText=noDataText;
            show();

        }

        @Override
        public void hide() {
            try {
                // Failures are handled as in show: a detached fragment is ignored, and other
                // exceptions are only printed.
                getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            }catch (NullPointerException e){
                //忽略
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Each show call dismisses the current dialog and shows a new LoadingDialogFragment. Layout,
     * type, error content and background colour travel in its arguments, so a recreated fragment
     * can read them back.
     */
    public static class LoadingAdapterIMPL2 implements LoadingAdapter {

        protected DialogFragment dialog = null;
        protected Context context;
        protected FragmentManager manager;
        protected Runnable reload;
        /**
         * Overwritten by the four-argument init with the colour given to the helper.
         */
        protected int backgroundColor = Color.TRANSPARENT;

        public LoadingAdapterIMPL2() {

        }

        /**
         * The Bundle carries all values except reload, because a Runnable cannot go into a Bundle.
         */
        private DialogFragment preDialogFragment(final int resId, final int type, final int noDataDrawableTopId,final String noDataText) {

            // A named public static class: the support library refuses to add an anonymous fragment.
            LoadingDialogFragment dialogFragment = new LoadingDialogFragment();
            // Set as a plain field, so a fragment rebuilt by the system has no reload; such a
            // fragment dismisses itself in onCreate.
            dialogFragment.reload = reload;
            Bundle args = new Bundle();
            args.putInt("resId", resId);
            args.putInt("type", type);
            args.putInt("noDataDrawableTopId", noDataDrawableTopId);
            args.putString("noDataText", noDataText);
            args.putInt("backgroundColor", backgroundColor);
            dialogFragment.setArguments(args);


            return dialogFragment;
        }


        public static class LoadingDialogFragment extends DialogFragment {
            Runnable reload;

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // A dialog that the system restores has no helper left to hide it, so it closes.
                if (savedInstanceState != null) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            @NonNull
            public Dialog onCreateDialog(Bundle savedInstanceState) {


                // Non-cancelable: back press and outside touches leave the dialog open, so only
                // hide() closes it.
                super.setCancelable(false);

                // 无边框样式
                this.setStyle(2, 0);
                return super.onCreateDialog(savedInstanceState);
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                Bundle args = getArguments();
                View view = inflater.inflate(args.getInt("resId"), null);



                // The colour comes from the Bundle, so it survives recreation along with the other
                // arguments.
                view.setBackgroundColor(args.getInt("backgroundColor"));
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // Minimum size equal to the screen makes the content stretch the borderless dialog
                // to full screen.
                view.setMinimumWidth(metrics.widthPixels);
                view.setMinimumHeight(metrics.heightPixels);

                // Only the failure layout holds a LoadFailLayout, so the lookup is done only for
                // LOADFAIL.
                if (args.getInt("type") == LOADFAIL) {
                    LoadFailLayout loadFail = (LoadFailLayout)view.findViewById(R.id.noData);

                    loadFail.setErrorPage(args.getInt("noDataDrawableTopId"), args.getString("noDataText"));
                    loadFail.setRefreshRunnable(reload);

                }
                return view;
            }
        }


        /**
         * Sets no FragmentManager; showing a dialog needs the manager from the four-argument init.
         */
        public void init(Context context,Runnable reload) {
            this.context = context;
            update(reload);
        }

        public void init(Context context,FragmentManager manager, Runnable mReload,int backgroundColor) {
            this.context = null;
            this.manager = manager;
            this.reload = mReload;
            this.backgroundColor = backgroundColor;
        }

        public void update(Runnable reload ){
            this.reload = reload;
        }

        @Override
        public void showLoading(){
            hide();
            dialog = preDialogFragment(R.layout.xf_view_loading_1, LOADING, -1, "");
            // DialogFragment.show commits normally, so it must not run after the host saved its
            // state; hide uses dismissAllowingStateLoss instead.
            dialog.show(manager, "alert_loading");
        }

        @Override
        public void showLoaderr(int noDataDrawableTopId,String noDataText){

            // As in showLoading, the old dialog is dismissed first, so a loading dialog still
            // open does not stay under this one.
            hide();
            dialog = preDialogFragment(R.layout.xf_view_loadfail_1, LOADFAIL, noDataDrawableTopId, noDataText);
            dialog.show(manager, "alert_loadfail");

        }

        @Override
        public void hide(){
            // dialog stays null until the first show, so an early hide does nothing.
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }

        }
    }


    /**
     * Works like LoadingAdapterIMPL2 but uses its own loading layout and no background colour. The
     * static type string decides whether tv_jingjiren_or_zhiyue is shown: "1" hides it, and any
     * other value shows it.
     */
    public static class LoadingAdapterIMPL3 implements LoadingAdapter {

        protected DialogFragment dialog = null;
        protected Context context;
        protected FragmentManager manager;
        protected Runnable reload;
        protected int backgroundColor = Color.TRANSPARENT;
        /**
         * One value for every instance and every dialog of this adapter; each init overwrites it.
         */
        public static String type = null;

        public LoadingAdapterIMPL3() {

        }

        private DialogFragment preDialogFragment(final int resId, final int type, final int noDataDrawableTopId,final String noDataText) {

            // A named public static class: the support library refuses to add an anonymous fragment.
            LoadingDialogFragment dialogFragment = new LoadingDialogFragment();
            // Copied into fields for the first view creation and into the Bundle for a recreated
            // fragment; onCreateView reloads the fields from the Bundle when it has one.
            dialogFragment.resId = resId;
            dialogFragment.type = type;
            dialogFragment.noDataDrawableTopId = noDataDrawableTopId;
            dialogFragment.noDataText = noDataText;
            dialogFragment.reload = reload;
            Bundle args = new Bundle();
            args.putInt("resId", resId);
            args.putInt("type", type);
            args.putInt("noDataDrawableTopId", noDataDrawableTopId);
            args.putString("noDataText", noDataText);
            // Lets a dialog restore the static type if it is null when the view is built.
            args.putString("helperType", LoadingAdapterIMPL3.type);
            dialogFragment.setArguments(args);


            return dialogFragment;
        }


        public static class LoadingDialogFragment extends DialogFragment {
            int resId;
            int type;
            int noDataDrawableTopId;
            String noDataText;
            Runnable reload;

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // A dialog that the system restores has no helper left to hide it, so it closes.
                if (savedInstanceState != null) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            @NonNull
            public Dialog onCreateDialog(Bundle savedInstanceState) {


                super.setCancelable(false);

                // 无边框样式
                this.setStyle(2, 0);
                return super.onCreateDialog(savedInstanceState);
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                Bundle args = getArguments();
                // Without arguments, the fields keep the values preDialogFragment set directly.
                if (args != null) {
                    resId = args.getInt("resId");
                    type = args.getInt("type");
                    noDataDrawableTopId = args.getInt("noDataDrawableTopId");
                    noDataText = args.getString("noDataText");
                    // Only fills an empty static type, so a value set by a later init is not
                    // overwritten by an older dialog's Bundle.
                    if (LoadingAdapterIMPL3.type == null) {
                        LoadingAdapterIMPL3.type = args.getString("helperType");
                    }
                }
                View view = inflater.inflate(resId, null);

                TextView tv_jingjiren_or_zhiyue = (TextView) view.findViewById(R.id.tv_jingjiren_or_zhiyue);

                if(LoadingAdapterIMPL3.type.equals("1")){
                    tv_jingjiren_or_zhiyue.setVisibility(View.GONE);
                }else {
                    tv_jingjiren_or_zhiyue.setVisibility(View.VISIBLE);
                }



                DisplayMetrics metrics = getResources().getDisplayMetrics();
                view.setMinimumWidth(metrics.widthPixels);
                view.setMinimumHeight(metrics.heightPixels);

                if (type == LOADFAIL) {
                    LoadFailLayout loadFail = (LoadFailLayout)view.findViewById(R.id.noData);

                    loadFail.setErrorPage(noDataDrawableTopId,noDataText);
                    loadFail.setRefreshRunnable(reload);

                }
                return view;
            }
        }

        public void init(Context context,Runnable reload) {
            this.context = context;
            update(reload);
        }

        public void init(Context context,FragmentManager manager, Runnable mReload,String type) {
            this.context = context;
            this.manager = manager;
            this.reload = mReload;
            // this.type names the static field, so the assignment changes it for all IMPL3
            // instances.
            this.type = type;
        }

        public void update(Runnable reload ){
            this.reload = reload;
        }

        @Override
        public void showLoading(){
            hide();
            // A loading dialog has no error content, so -1 and "" fill those slots.
            dialog = preDialogFragment(R.layout.xf_view_loading_2, LOADING, -1, "");
            dialog.show(manager, "alert_loading");
        }

        @Override
        public void showLoaderr(int noDataDrawableTopId,String noDataText){

            // Also uses the failure layout of the colour-based adapter; as in showLoading, the open
            // dialog is dismissed first.
            hide();
            dialog = preDialogFragment(R.layout.xf_view_loadfail_1, LOADFAIL, noDataDrawableTopId, noDataText);
            dialog.show(manager, "alert_loadfail");

        }

        @Override
        public void hide(){
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }

        }
    }
}
