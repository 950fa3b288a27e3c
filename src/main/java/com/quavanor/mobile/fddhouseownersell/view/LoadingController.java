/*
 * Shows a loading indicator and a tap-to-retry failure screen through one of three LoadingDelegate
 * back ends, chosen by the constructor. The first is an embedded LoadingFragment, added hidden
 * into a container and toggled with show/hide transactions. The other two are DialogLoader and
 * ColorDialogLoader, which replace a full-screen, non-cancelable DialogFragment on every state
 * change. Callers build the controller once and then call showLoading, showLoadFailed and
 * hideLoading; the controller forwards each call to the delegate and reports exceptions instead of
 * throwing them. On the failure screen a release touch runs the retry Runnable, and each back end
 * reads that Runnable at a different moment.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;

public class LoadingController {
    /**
     * State codes used by the fragment's state field and the dialogs' type field; in the dialogs
     * only STATE_FAILED installs a touch listener.
     */
    public static final int STATE_LOADING       = 0;
    public static final int STATE_FAILED        = 1;

    /**
     * Stays null only if the LoadingDelegate constructor receives null; the show and hide methods
     * check for that.
     */
    private LoadingDelegate delegate = null;

    /**
     * Reuses a LoadingFragment already in container id by re-attaching the new callback; otherwise
     * it adds a new hidden one under the tag "loadingHelper". Whatever fragment occupies id must
     * be a LoadingFragment, or the cast throws.
     */
    public LoadingController(FragmentManager fragmentManager, int id, Runnable callback) {
        LoadingFragment fragment = (LoadingFragment) fragmentManager.findFragmentById(id);
        if (fragment == null) {
            fragment = new LoadingFragment();
            fragment.addToManager(fragmentManager, id, callback, "loadingHelper");
        } else {
            // LoadingFragment.attach ignores the context, so null is fine here; only the callback
            // is refreshed.
            fragment.attach(null, callback);
        }
        delegate = fragment;
    }

    /**
     * Looks the fragment up by tag instead of by container, so fragments with different tags can
     * coexist. A null or empty tag falls back to "loadingHelper".
     */
    public LoadingController(FragmentManager fragmentManager, int id, Runnable callback, String tag) {
        boolean hasTag = !TextUtils.isEmpty(tag);
        LoadingFragment fragment = hasTag ? (LoadingFragment) fragmentManager.findFragmentByTag(tag) : (LoadingFragment) fragmentManager.findFragmentByTag("loadingHelper");
        if (fragment == null) {
            fragment = new LoadingFragment();
            if (hasTag) {
                fragment.addToManager(fragmentManager, id, callback, tag);
            } else {
                fragment.addToManager(fragmentManager, id, callback, "loadingHelper");
            }
        } else {
            fragment.attach(null, callback);
        }
        delegate = fragment;
    }

    @Deprecated
    public LoadingController(FragmentManager fragmentManager, Runnable callback, int color) {
        // Dialog back end with a solid background; init stores the manager, callback and color,
        // and each dialog created later copies them.
        ColorDialogLoader loadingDelegate = new ColorDialogLoader();
        delegate = loadingDelegate;
        loadingDelegate.init(fragmentManager, callback, color);
    }

    @Deprecated
    public LoadingController(FragmentManager fragmentManager, Runnable callback, String hideText) {
        // A hideText equal to "1", compared ignoring case, hides the text view in every dialog
        // this loader creates.
        DialogLoader loadingDelegate = new DialogLoader();
        delegate = loadingDelegate;
        loadingDelegate.init(fragmentManager, callback, hideText);
    }

    @Deprecated
    public LoadingController(FragmentManager fragmentManager, Runnable callback, String hideText, String message) {
        // Like the hideText constructor, but a non-empty message replaces the loading text unless
        // hideText hides the text.
        DialogLoader loadingDelegate = new DialogLoader();
        delegate = loadingDelegate;
        loadingDelegate.initWithMessage(fragmentManager, callback, hideText, message);
    }

    public LoadingController(LoadingDelegate delegate) {
        // Accepts any caller-supplied delegate; the controller only forwards calls to it.
        this.delegate = delegate;
    }

    public void setCallback(Runnable callback) {
        // The effect depends on the back end. LoadingFragment's RetryTouchListener sees the new
        // callback at the next tap, and DialogLoader reads it at touch time. ColorDialogLoader
        // passes it only to dialogs created afterwards.
        delegate.setCallback(callback);
    }

    public void showLoading() {
        // Any exception from the delegate is reported to Logger as non-fatal and swallowed;
        // showLoadFailed and hideLoading do the same.
        try {
            if (delegate != null) {
                delegate.showLoading();
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    public void showLoadFailed() {
        try {
            if (delegate != null) {
                delegate.showLoadFailed();
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    /**
     * Maps to the delegate's dismiss, which hides the embedded fragment but dismisses a dialog
     * outright; the next show call builds a new dialog.
     */
    public void hideLoading() {
        try {
            if (delegate != null) {
                delegate.dismiss();
            }
        } catch (Exception e) {
            Logger.reportException(e, false);
        }
    }

    /**
     * Back end that shows each state as a new full-screen LoadingDialogFragment. The fragment
     * reads hideText, message and callback through a reference to this loader rather than from
     * copies.
     */
    public static class DialogLoader implements LoadingDelegate {

        /**
         * The dialog shown most recently; every showLoading and showLoadFailed dismisses it and
         * then replaces it.
         */
        protected DialogFragment dialog = null;
        private DialogFragment createDialog(int layoutid, int type) {
            LoadingDialogFragment dialog = new LoadingDialogFragment();
            return dialog.configure(this, layoutid, type);
        }

        /**
         * Layout, type and owner exist only in the fields that configure sets. If the system
         * recreates the fragment, they are zero and null, and onCreateView then closes the dialog.
         */
        public static class LoadingDialogFragment extends DialogFragment {

            int layoutRes;
            int type;
            DialogLoader owner;

            public LoadingDialogFragment configure(DialogLoader owner, int layoutRes, int type) {
                this.layoutRes = layoutRes;
                this.type = type;
                this.owner = owner;
                return this;
            }

            @NonNull
            @Override
            public Dialog onCreateDialog(Bundle savedInstanceState) {
                // Being non-cancelable means back presses and outside taps do not close it; only
                // the loader's dismiss or a new show call does.
                this.setCancelable(false);
                // The style is set before super.onCreateDialog, which builds the dialog from it;
                // the full-screen size comes from onCreateView.
                this.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
                return super.onCreateDialog(savedInstanceState);
            }

            @Override
            public void onDestroy() {
                try {
                    // Dismisses whenever the fragment is destroyed, including by the system;
                    // errors during teardown are reported and swallowed.
                    this.dismissAllowingStateLoss();
                    super.onDestroy();
                } catch (Exception ex) {
                    Logger.reportException(ex, false);
                }
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
                // A null owner means configure never ran on this instance; with no loader to read
                // from, the dialog closes itself and returns no view.
                if (owner == null) {
                    this.dismissAllowingStateLoss();
                    return null;
                }
                View rootView = inflater.inflate(this.layoutRes, null);
                // Hands the new text view to the loader, which keeps only the reference from the
                // latest dialog.
                owner.loadingText = (TextView) rootView.findViewById(R.id.tv_loading_text);
                // hideText comes from this loader's init call; a null value counts as not hidden.
                if ("1".equalsIgnoreCase(owner.hideText)) {
                    owner.loadingText.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(owner.message)) {
                    owner.loadingText.setText(owner.message);
                    owner.loadingText.setVisibility(View.VISIBLE);
                }
                // The minimum size is the screen size in pixels, for example 1080 by 1920, so the
                // content is at least as large as the display.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                rootView.setMinimumWidth(dm.widthPixels);
                rootView.setMinimumHeight(dm.heightPixels);

                // Only the failure dialog reacts to taps; the loading dialog ignores them.
                if (type == STATE_FAILED) {
                    rootView.setOnTouchListener(new DialogTouchListener(this));
                }
                return rootView;
            }
        }

        protected Context context;
        protected Runnable callback;
        protected FragmentManager fragmentManager;
        /**
         * Each dialog reads this when its view is created, so a change affects only views created
         * afterwards.
         */
        public String hideText = null;
        protected TextView loadingText;
        protected String message = null;

        @Override
        public void attach(Context context, Runnable callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * Must run before showLoading or showLoadFailed, because both show the dialog through the
         * manager stored here.
         */
        public void init(FragmentManager fragmentManager, Runnable callback, String hideText) {
            this.context = null;
            this.fragmentManager = fragmentManager;
            this.callback = callback;
            this.hideText = hideText;
        }

        public void initWithMessage(FragmentManager fragmentManager, Runnable callback, String hideText, String message) {
            this.context = null;
            this.fragmentManager = fragmentManager;
            this.callback = callback;
            this.hideText = hideText;
            this.message = message;
        }

        @Override
        public void setCallback(Runnable callback) {
            this.callback = callback;
        }

        @Override
        public void showLoading() {
            // Dismissing first leaves at most one of this loader's dialogs on screen; before the
            // first show, dismiss does nothing.
            this.dismiss();
            dialog = createDialog(R.layout.view_loading_2,
                    STATE_LOADING);
            dialog.show(this.fragmentManager, "alert_loading");
        }

        @Override
        public void showLoadFailed() {
            this.dismiss();
            // Network availability is sampled once, when the dialog is built: view_loadfail_1 if
            // connected, view_loadfail_2 if not. The layout does not change if connectivity
            // changes while it is shown.
            dialog = createDialog(AppUtils.isNetworkAvailable(CustomerApplication.getInstance())
                            ? R.layout.view_loadfail_1 : R.layout.view_loadfail_2,
                    STATE_FAILED);
            dialog.show(this.fragmentManager, "alert_loadfail");
        }

        @Override
        public void dismiss() {
            if (dialog != null) {
                // The state-loss variant does not throw when it runs after the activity has saved
                // its state.
                this.dialog.dismissAllowingStateLoss();
            }
        }

    }

    /**
     * Variant of DialogLoader whose dialogs copy the color and callback at creation and save the
     * color, layout and type across recreation.
     */
    public static class ColorDialogLoader implements LoadingDelegate {

        protected DialogFragment dialog = null;
        private DialogFragment createDialog(int layoutid, int type) {
            ColorLoadingDialogFragment dialog = new ColorLoadingDialogFragment();
            return dialog.configure(this, layoutid, type);
        }

        public static class ColorLoadingDialogFragment extends DialogFragment {

            Runnable callback;
            int backgroundColor;
            int layoutId;
            int type;

            /**
             * Copies the loader's values instead of referencing them, so a later setCallback does
             * not reach a dialog that already exists.
             */
            public ColorLoadingDialogFragment configure(ColorDialogLoader owner, int layoutId, int type) {
                this.layoutId = layoutId;
                this.type = type;
                this.backgroundColor = owner.backgroundColor;
                this.callback = owner.callback;
                return this;
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                super.onSaveInstanceState(outState);
                // The callback is not saved, so after recreation it is null and a failure tap only
                // dismisses the dialog.
                outState.putInt(KEY_BACKGROUND_COLOR, backgroundColor);
                outState.putInt(KEY_LAYOUT_ID, layoutId);
                outState.putInt(KEY_TYPE, type);
            }

            @NonNull
            @Override
            public Dialog onCreateDialog(Bundle savedInstanceState) {
                this.setCancelable(false);
                this.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
                return super.onCreateDialog(savedInstanceState);
            }

            @Override
            public void onDestroy() {
                // Dismisses before super.onDestroy; unlike LoadingDialogFragment, an exception
                // here propagates.
                this.dismissAllowingStateLoss();
                super.onDestroy();
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
                if (savedInstanceState != null) {
                    // The second argument of getInt keeps the configured value when a key is
                    // missing.
                    backgroundColor = savedInstanceState.getInt(KEY_BACKGROUND_COLOR, backgroundColor);
                    layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID, layoutId);
                    type = savedInstanceState.getInt(KEY_TYPE, type);
                }

                View rootView = null;
                try {
                    // Any failure here is reported and the current rootView, possibly null, is
                    // returned instead of crashing.
                    rootView = inflater.inflate(layoutId, null);
                    // The default color 0 is fully transparent, so a loader built without init
                    // shows the layout with no background.
                    rootView.setBackgroundColor(backgroundColor);
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    rootView.setMinimumWidth(dm.widthPixels);
                    rootView.setMinimumHeight(dm.heightPixels);

                    if (type == STATE_FAILED) {
                        rootView.setOnTouchListener(new DismissTouchListener(this));
                    }
                } catch (Exception ex) {
                    Logger.reportException(ex, false);
                }
                return rootView;
            }
        }


        /**
         * Bundle keys shared by onSaveInstanceState and onCreateView.
         */
        static final String KEY_BACKGROUND_COLOR = "backgroud_color";
        static final String KEY_LAYOUT_ID = "layout_id";
        static final String KEY_TYPE = "type";

        protected Context context;
        protected Runnable callback;
        protected FragmentManager fragmentManager;
        protected int backgroundColor = 0;

        @Override
        public void attach(Context context, Runnable callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * Stores the values that configure copies into each dialog; must run before any show call.
         */
        public void init(FragmentManager fragmentManager, Runnable callback, int color) {
            this.context = null;
            this.fragmentManager = fragmentManager;
            this.callback = callback;
            this.backgroundColor = color;
        }



        @Override
        public void setCallback(Runnable callback) {
            this.callback = callback;
        }

        @Override
        public void showLoading() {
            this.dismiss();
            // Uses view_loading_1, whereas DialogLoader uses view_loading_2; the failure layouts
            // are the same for both loaders.
            dialog = createDialog(R.layout.view_loading_1,
                    STATE_LOADING);
            dialog.show(this.fragmentManager, "alert_loading");
        }

        @Override
        public void showLoadFailed() {
            this.dismiss();
            dialog = createDialog(AppUtils.isNetworkAvailable(CustomerApplication.getInstance())
                            ? R.layout.view_loadfail_1 : R.layout.view_loadfail_2,
                    STATE_FAILED);
            dialog.show(this.fragmentManager, "alert_loadfail");
        }

        @Override
        public void dismiss() {
            if (dialog != null) {
                this.dialog.dismissAllowingStateLoss();
            }
        }

    }

    /**
     * Embedded back end: a plain fragment added hidden over a container. Its single layout holds
     * both the loading view and the failure view. state decides which of the two is visible, and
     * show/hide transactions reveal or hide the whole fragment.
     */
    public static class LoadingFragment extends Fragment implements LoadingDelegate {

        /**
         * Kept across view destruction and returned again by onCreateView, so the same view tree
         * survives a recreated fragment view.
         */
        protected View rootView = null;
        protected View loadingView;
        protected View loadFailView;
        protected View loadFailedItem;
        protected View loadFailedItemNoNet;

        /**
         * Being volatile, a value written on another thread is seen the next time updateViews
         * reads it.
         */
        protected volatile int state = STATE_LOADING;
        /**
         * Read at each tap by RetryTouchListener; attach with a null callback leaves it unchanged.
         */
        protected Runnable retryCallback = null;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (rootView != null) {
                // A reused root may still sit in the previous container, and adding a view that
                // has a parent throws IllegalStateException.
                if (rootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup)rootView.getParent()).removeView(rootView);
                }
            } else {
                rootView = inflater.inflate(R.layout.view_loading_0, null);
            }

            rootView.setOnTouchListener(new Toolkit.ConsumeTouchListener());
            loadingView = rootView.findViewById(R.id.loadingView);
            loadFailView = rootView.findViewById(R.id.loadfailView);
            loadFailedItem = rootView.findViewById(R.id.loadFailedItem);
            loadFailedItemNoNet = rootView.findViewById(R.id.loadFailedItemNoNet);
            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // state may have been set by showLoading or showLoadFailed before the view existed; it
            // is applied now.
            this.updateViews();
            // This listener reads retryCallback at tap time; a later attach replaces it with a
            // CallbackTouchListener fixed to one callback.
            loadFailView.setOnTouchListener(new RetryTouchListener(this));
        }

        private void updateViews() {
            // With no view yet, or after the view is destroyed, there is nothing to update;
            // onViewCreated calls this again.
            if (!(this.getView() instanceof View)) return;

            switch (state) {
                case STATE_LOADING:
                    loadingView.setVisibility(View.VISIBLE);
                    loadFailView.setVisibility(View.GONE);
                    break;
                case STATE_FAILED:
                    loadingView.setVisibility(View.GONE);
                    loadFailView.setVisibility(View.VISIBLE);
                    // Connectivity is checked on every update and chooses between the generic
                    // failure item and the no-network item.
                    if (!AppUtils.isNetworkAvailable(this.getActivity())) {
                        loadFailedItem.setVisibility(View.GONE);
                        loadFailedItemNoNet.setVisibility(View.VISIBLE);
                    } else {
                        loadFailedItem.setVisibility(View.VISIBLE);
                        loadFailedItemNoNet.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void setCallback(Runnable callback) {
            // Changes only the field. RetryTouchListener sees it at the next tap, but a
            // CallbackTouchListener installed by attach keeps its own callback.
            retryCallback = callback;
        }

        @Override
        public void attach(Context context, Runnable callback) {
            if (callback != null) {
                retryCallback = callback;
            }

            // Before the view exists, only retryCallback is stored, and onViewCreated later
            // installs RetryTouchListener.
            if (!(this.getView() instanceof View)) return;
            loadFailView.setOnTouchListener(new CallbackTouchListener(this, callback));
        }

        private void showFragment() {
            try {
                // When detached, getFragmentManager returns null, so beginTransaction throws the
                // NullPointerException caught below.
                FragmentManager fragmentManager = this.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The state-loss commit does not throw when it runs after the activity has saved
                // its state.
                transaction.show(this).commitAllowingStateLoss();
            } catch (NullPointerException e) {
                // not attached to a fragment manager
            } catch (Exception e) {
                Logger.logException(e);
            }

            // Runs even if the transaction failed, so any existing views match state.
            this.updateViews();
        }

        public LoadingDelegate addToManager(FragmentManager fragmentManager, int viewId, Runnable callback, String tag) {
            // Attaching first sets retryCallback before the view is created. The fragment starts
            // hidden and appears only on showLoading or showLoadFailed.
            this.attach(null, callback);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A plain commit throws if the activity has already saved its state, so the
            // constructors must run before that point.
            transaction.add(viewId, this, tag)
                    .hide(this).commit();
            return this;
        }

        @Override
        public void showLoading() {
            state = STATE_LOADING;
            showFragment();
        }

        @Override
        public void showLoadFailed() {
            state = STATE_FAILED;
            showFragment();
        }

        @Override
        public void dismiss() {
            // Only hides the fragment; it and its views stay in place for the next show.
            try {
                FragmentManager fragmentManager =this.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(this).commitAllowingStateLoss();
            } catch (NullPointerException e) {
                // not attached to a fragment manager
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

    }

    /**
     * Contract for every back end: attach supplies a context and a retry callback, and the other
     * methods mirror the controller's public calls.
     */
    public static interface LoadingDelegate {
        void setCallback(Runnable callback);

        void showLoading();

        void showLoadFailed();

        void dismiss();

        void attach(Context context, Runnable callback);
    }

}
