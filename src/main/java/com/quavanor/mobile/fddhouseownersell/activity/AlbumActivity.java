/*
 * Lets the user pick photos from the device gallery, grouped by folder. bindViews sizes a
 * four-column grid, restores any already-selected images passed in the intent, wires the folder
 * chooser and done buttons, then starts LoadImagesTask in the background. ImageStore queries the
 * media store and fills a flat list and a folder-name map that share the same ImageItem objects;
 * showFolder pushes one of those lists into the grid adapter. AlbumMenuDialog reads the same map
 * to offer a bottom-anchored folder list, and selection state lives in selectedImages, matched by
 * uri.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.AppendableListAdapter;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.BaseVo;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumActivity extends com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity {
    public static final String EXTRA_IMAGE_TREE_LIST = "image_tree_list";

    /**
     * Only a starting value; bindViews overwrites it from the intent, and when the extra is absent
     * the fallback there is 30, not 10.
     */
    int maxSize = 10;
    ImageStore imageStore = new ImageStore();
    ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    private GridView gridView = null;
    TextView chooseView = null;
    TextView chooseEnter = null;
    AppendableListAdapter<ImageItem> adapter = null;
    LoadingController loadingController = null;
    com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = null;
    /**
     * columnWidth and spacing are pixel sizes computed at the top of bindViews, before the adapter
     * is created; they stay zero until then.
     */
    int columnWidth = 0;
    private int spacing = 0;
    public static final String EXTRA_IMAGE_MAX_SIZE = "image_max_size";
    View.OnClickListener itemClickListener = new ChooseItemClickListener(this);

    private DialogFragment menuDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_main;
    }

    @Override
    public void bindViews() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Four density-independent pixels rounded to whole pixels; at a density of 2 this is 8.
        spacing = (int) (dm.density * 4 + 0.5f);
        // Four columns share the width left after five gaps (both edges plus three between
        // columns); with a width of 1080 and spacing of 8 this gives (1080 - 40) * 0.25 = 260.
        columnWidth = (int) ((dm.widthPixels - spacing * (4 + 1)) * 0.25f);

        super.bindViews();
        setTitle("相机胶卷");
        displayOptions = CustomerApplication.buildHouseListSimpleOptions().build();
        maxSize = getIntent().getIntExtra(EXTRA_IMAGE_MAX_SIZE, 30);
        // Images chosen earlier and passed back in; they seed selectedImages before any loading
        // starts.
        List<ImageItem> list = (List<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_TREE_LIST);
        if (list != null) {
            selectedImages.addAll(list);
        }

        chooseView = (TextView) this.findViewById(R.id.album_choose_view);
        chooseEnter = (TextView) this.findViewById(R.id.album_choose_enter);
        chooseEnter.setOnClickListener(new AlbumDoneClickListener(this));
        chooseView.setOnClickListener(new AlbumChooseClickListener(this));
        View emptyView = findViewById(R.id.list_empty);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_text);
        textView.setText("没有可用的图片");

        gridView = (GridView) findViewById(R.id.photo_layout);
        gridView.setEmptyView(emptyView);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setPadding(spacing, spacing, spacing, spacing);
        adapter = new AlbumGridAdapter(this);
        gridView.setAdapter(adapter);

        // Loading runs off the main thread through LoadImagesTask, so bindViews returns before the
        // media store has been read.
        NBSAsyncTaskInstrumentation.execute(new LoadImagesTask(this), new Void[0]);
    }

    static class ImageStore {
        /**
         * Column order matters because loadImages reads values by index: 0 is the id, 1 the
         * absolute path, 2 the orientation, 3 the width and 4 the height; reordering this array
         * breaks those reads.
         */
        final String[] projection = {
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,// 这里获取绝对路径
                MediaStore.Images.ImageColumns.ORIENTATION,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT
        };
        final List<ImageItem> allImages = new ArrayList<ImageItem>();
        /**
         * Keyed by parent directory name only, so directories with the same name in different
         * places share one list; after a load it also holds the ALL_IMAGES entry.
         */
        final Map<String, List<ImageItem>> imageTree = new HashMap<String, List<ImageItem>>();
        static final String ALL_IMAGES = "所有图片";
        /**
         * The imageTree key the grid is showing; it starts as the all-images entry and showFolder
         * changes it.
         */
        public String currentFolder = ALL_IMAGES;

        private ImageStore() {
        }

        /**
         * Synchronized on the store, so two calls on one instance run one after the other, and
         * each call appends to the existing collections. Rows arrive newest first by DATE_TAKEN.
         */
        public synchronized void loadImages(Context context) {
            // 按拍摄时间降序
            Cursor mImgCursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

            // A null cursor leaves both collections untouched and adds no ALL_IMAGES key, so after
            // a first load the folder menu has no entries.
            if (mImgCursor != null) {
                while (mImgCursor.moveToNext()) {
                    try {
                        int id = mImgCursor.getInt(0);
                        String path = mImgCursor.getString(1);// 绝对路径
                        File file = new File(path);
                        // Rows whose file no longer exists on disk are skipped, so neither
                        // collection holds them.
                        if (file.exists()) {
                            String folder = file.getParentFile().getName();
                            ImageItem item = new ImageItem();
                            item.setUri("file://" + path);
                            item.setWidth(mImgCursor.getInt(3));
                            item.setHeight(mImgCursor.getInt(4));
                            int rotation = mImgCursor.getInt(2);
                            // An orientation of 90 or 270 is shifted by 180 before it is subtracted
                            // from 360. For example 90 gives 360 - 270 = 90, and 270 gives 360 - 450 =
                            // -90; 0 stays 0 and becomes 360, and 180 stays 180.
                            if (rotation != 0 && rotation != 180) {
                                rotation += 180;
                            }
                            item.setRotation(360 - rotation);
                            allImages.add(item);

                            if (imageTree.containsKey(folder)) {
                                imageTree.get(folder).add(item);
                            } else {
                                List<ImageItem> list = new ArrayList<ImageItem>();
                                list.add(item);
                                imageTree.put(folder, list);
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one row, such as a null path making the File constructor
                        // throw, is reported without rethrowing and the loop moves on to the next
                        // row.
                        Logger.reportException(e, false);
                    }

                }
                // Added after the loop so the key maps to the full flat list; it is the same list
                // object as allImages, not a copy.
                imageTree.put(ALL_IMAGES, allImages);
                mImgCursor.close();
            }
        }

    }

    /**
     * Linear scan by uri equality, so a different ImageItem object with the same uri counts as
     * selected; the item passed in must have a non-null uri.
     */
    boolean containsImage(ImageItem item) {

        for (ImageItem i : selectedImages) {
            if (item.getUri().equals(i.getUri())) {
                return true;
            }
        }

        return false;
    }

    void showFolder(String folder) {
        imageStore.currentFolder = folder;
        // Hands the adapter the stored list itself; a folder name missing from imageTree makes the
        // map return null here.
        adapter.setItems(imageStore.imageTree.get(folder));
        chooseView.setText(imageStore.currentFolder);
    }

    final void showAlbumMenu() {
        // The previous menu is dismissed first, so repeated taps never leave two menus open; the
        // state-loss variant avoids an exception if the activity state was already saved.
        if (menuDialog != null) {
            menuDialog.dismissAllowingStateLoss();
        }
        menuDialog = new AlbumMenuDialog().setActivity(this);
        menuDialog.show(getSupportFragmentManager(), "menu_dialog");
    }

    /**
     * Bottom-anchored folder chooser for AlbumActivity. It lists the keys of the activity's
     * ImageStore tree and passes item taps to AlbumFolderItemClickListener.
     */
    public static class AlbumMenuDialog extends DialogFragment {

        /**
         * Set through setActivity when shown from showAlbumMenu; it is null when the framework
         * recreates the fragment, which onCreateView handles.
         */
        AlbumActivity activity;

        public AlbumMenuDialog setActivity(AlbumActivity activity) {
            this.activity = activity;
            return this;
        }

        AppendableListAdapter<String> folderAdapter = null;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The style must be set before super.onCreateDialog builds the dialog, or the theme is
            // not applied.
            super.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottom_menu_dialog);
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Anchors the window to the bottom edge of the screen; touching outside it then
            // cancels the dialog.
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (activity == null) {
                // A recreated fragment gets no setActivity call, so the hosting activity is used
                // instead; the cast assumes the host is an AlbumActivity.
                activity = (AlbumActivity) getActivity();
            }

            DisplayMetrics dm = getResources().getDisplayMetrics();

            ViewGroup v = (ViewGroup) inflater.inflate(R.layout.activity_album_choose_list, null);

            v.setMinimumWidth(dm.widthPixels);

            ListView lv = (ListView) v.findViewById(R.id.list_view_menu);
            ViewGroup.LayoutParams params = lv.getLayoutParams();
            params.width = (int) (dm.widthPixels);
            // The count includes the all-images key. Four folders plus it make five, and the list
            // wraps its content; five folders make six, and the list is capped at 64 percent of
            // screen height and scrolls within it.
            if (activity.imageStore.imageTree.size() > 5) {
                params.height = (int) (dm.heightPixels * 0.64f);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lv.setLayoutParams(params);
            lv.requestLayout();

            folderAdapter = new AlbumFolderAdapter(this);
            lv.setAdapter(folderAdapter);
            lv.setOnItemClickListener(new AlbumFolderItemClickListener(this));

            activity.imageStore.imageTree.keySet();
            List<String> data = new ArrayList<String>();
            // The keys are copied into a list because HashMap key order is unspecified;
            // AlbumCountComparator then sets the display order.
            data.addAll(activity.imageStore.imageTree.keySet());
            Collections.sort(data, new AlbumCountComparator(this));
            folderAdapter.setItems(data);

            return v;
        }

        @Override
        public void onStop() {
            super.onStop();
            // Dismissed whenever the dialog stops, so the menu does not reappear when the user
            // returns to the screen.
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * Serializable value object passed between the album and gallery screens through intent
     * extras. The loader here fills uri, width, height and rotation; cover and description are
     * read by AlbumGalleryActivity.
     */
    public static class ImageItem extends BaseVo {
        private static final long serialVersionUID = 1L;
        private String uri;
        private String thumbnailUrl;
        private String path;
        /**
         * Holds 360 minus the adjusted media-store orientation from loadImages, so orientations 0,
         * 90, 180 and 270 are stored as 360, 90, 180 and -90.
         */
        private int rotation;
        private int width;
        private int height;
        private boolean cover;
        private String description;

        /**
         * @return the uri
         */
        public String getUri() {
            return uri;
        }

        /**
         * @param uri the uri to set
         */
        public void setUri(String uri) {
            this.uri = uri;
        }

        /**
         * @return the rotation
         */
        public int getRotation() {
            return rotation;
        }

        /**
         * @param rotation the rotation to set
         */
        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        /**
         * @return the width
         */
        public int getWidth() {
            return width;
        }

        /**
         * @param width the width to set
         */
        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * @return the height
         */
        public int getHeight() {
            return height;
        }

        /**
         * @param height the height to set
         */
        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * @return the thumbnailUrl
         */
        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        /**
         * @param thumbnailUrl the thumbnailUrl to set
         */
        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        /**
         * @return the path
         */
        public String getPath() {
            return path;
        }

        /**
         * @param path the path to set
         */
        public void setPath(String path) {
            this.path = path;
        }

        /**
         * @return the cover
         */
        public boolean isCover() {
            return cover;
        }

        /**
         * @param cover the cover to set
         */
        public void setCover(boolean cover) {
            this.cover = cover;
        }

        /**
         * @return the description
         */
        public String getDescription() {
            return description;
        }

        /**
         * @param description the description to set
         */
        public void setDescription(String description) {
            this.description = description;
        }
    }
}
