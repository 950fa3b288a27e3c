/*
 * Edits the picture set of a listing before publishing. bindViews turns the incoming
 * SellHouseVo.Image list into ImageItems in pictureFiles and hands them to AlbumGridAdapter;
 * isLocal marks items with a file path as new picks and the rest as house pictures. Replies from
 * the camera roll and the gallery come back through onActivityResult, which rebuilds pictureFiles
 * through replacePictures. submitSelection uploads the new picks on a background task and gives
 * house pictures back their ids through houseImages.
 */
package com.quavanor.mobile.fddhouseownersell.activity.housePublish;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.common.http.ImageUploader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.AlbumActivity;
import com.quavanor.mobile.fddhouseownersell.activity.AlbumGalleryActivity;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Logger;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.SellHouseVo;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房源相册: the pictures of a listing in a four-column grid, ending in an "add picture" cell.
 * Extras: "images" (the house's SellHouseVo.Image list) and "houseInfo" (the SellHouseVo, for the
 * adviser card). A cell opens the gallery (cover, description, delete); the add cell opens the
 * camera roll. Submitting uploads the new pictures and returns the whole list under "data".
 */
public class ActivityHousePublishChooseAlbum extends TitleBarActivity {

    /**
     * At most this many pictures per listing, the same limit as the grid's add cell.
     */
    static final int MAX_PICTURES = 30;
    /**
     * Request codes that tell the camera roll reply from the gallery reply in onActivityResult.
     */
    static final int REQUEST_PICK_PICTURE = 30722;
    static final int REQUEST_GALLERY = 30723;

    /**
     * Pictures in the grid, in order; the gallery gets and returns this list.
     */
    ArrayList<AlbumActivity.ImageItem> pictureFiles = new ArrayList<AlbumActivity.ImageItem>();
    /**
     * The same list, as the submit check reads it.
     */
    List<AlbumActivity.ImageItem> selectedPhotos = pictureFiles;
    /**
     * The house's own pictures by URL, so a kept picture goes back with its id.
     */
    private Map<String, SellHouseVo.Image> houseImages = new HashMap<String, SellHouseVo.Image>();

    DisplayImageOptions displayOptions;
    /**
     * Cell edge in pixels, 0 until bindViews sets it; setItemCount derives the grid height from
     * it.
     */
    int itemSize = 0;
    private int spacing = 0;
    private GridView gridView;
    private AlbumGridAdapter adapter;
    /**
     * Created in onContentViewReady; submitSelection shows and hides it, so it must run after
     * that.
     */
    private LoadingController loadingController;
    /**
     * Null when the houseInfo extra is missing, which hides the adviser card.
     */
    private SellHouseVo houseInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_publish_choose_album;
    }

    @Override
    public void bindViews() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Four columns share the width left after five gaps of 4dp, as in the camera roll.
        spacing = (int) (dm.density * 4 + 0.5f);
        // At density 3 on a 1080-pixel screen: spacing = (int) 12.5 = 12, and itemSize = (int)
        // ((1080 - 60) * 0.25) = 255.
        itemSize = (int) ((dm.widthPixels - spacing * (4 + 1)) * 0.25f);
        super.bindViews();
        setTitle("房源照片");
        displayOptions = CustomerApplication.buildHouseListSimpleOptions().build();

        gridView = (GridView) findViewById(R.id.photo_layout);
        gridView.setHorizontalSpacing(spacing);
        gridView.setVerticalSpacing(spacing);
        gridView.setPadding(spacing, spacing, spacing, spacing);
        gridView.setOnItemClickListener(new AlbumItemClickListener(this));
        findViewById(R.id.tv_submit).setOnClickListener(new ChooseAlbumSubmitListener(this));

        houseInfo = (SellHouseVo) getIntent().getSerializableExtra("houseInfo");
        List<SellHouseVo.Image> images = (List<SellHouseVo.Image>) getIntent().getSerializableExtra("images");
        // Without the images extra the grid starts with no pictures.
        if (images != null) {
            for (SellHouseVo.Image image : images) {
                // Entries without a URL are dropped, since the URL is both the map key and what
                // the grid shows.
                if (image == null || TextUtils.isEmpty(image.getUrl())) {
                    continue;
                }
                // A repeated URL keeps the last Image in the map but still adds a cell each time.
                houseImages.put(image.getUrl(), image);
                AlbumActivity.ImageItem item = new AlbumActivity.ImageItem();
                item.setUri(image.getUrl());
                item.setThumbnailUrl(image.getUrl());
                // Only isCover equal to 1 makes a cover.
                item.setCover(image.getIsCover() == 1);
                item.setDescription(image.getImageDescribe());
                // These items have no path, so isLocal counts them as house pictures.
                pictureFiles.add(item);
            }
        }
        adapter = new AlbumGridAdapter(this);
        gridView.setAdapter(adapter);
        adapter.setItems(pictureFiles);
        bindServer(houseInfo);
    }

    @Override
    public void onContentViewReady() {
        super.onContentViewReady();
        loadingController = new LoadingController(getSupportFragmentManager(), null, "1");
    }

    /**
     * The grid does not scroll by itself, so its height follows the number of cells.
     */
    void setItemCount(int count) {
        // Does nothing while the grid is not yet bound.
        if (gridView == null) {
            return;
        }
        // Rows round up: 5 cells give (5 + 3) / 4 = 2 rows, and with itemSize 255 and spacing 12
        // the height is 2 * 255 + 3 * 12 = 546 pixels.
        int rows = (count + 3) / 4;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = rows * itemSize + (rows + 1) * spacing;
        gridView.setLayoutParams(params);
    }

    /**
     * Opens the camera roll with the pictures picked here before; it may fill the listing up to
     * MAX_PICTURES.
     */
    void pickPicture() {
        ArrayList<AlbumActivity.ImageItem> picked = new ArrayList<AlbumActivity.ImageItem>();
        int houseCount = 0;
        // Only earlier picks with a file path go to the camera roll to be shown as selected; house
        // pictures are only counted.
        for (AlbumActivity.ImageItem item : pictureFiles) {
            if (isLocal(item)) {
                picked.add(item);
            } else {
                houseCount++;
            }
        }
        Intent intent = new Intent(getBaseContext(), AlbumActivity.class);
        // The roll's limit leaves room for the house pictures: with 12 of them it allows 30 - 12 =
        // 18 picks.
        intent.putExtra(AlbumActivity.EXTRA_IMAGE_MAX_SIZE, MAX_PICTURES - houseCount);
        intent.putExtra(AlbumActivity.EXTRA_IMAGE_TREE_LIST, picked);
        startActivityForResult(intent, REQUEST_PICK_PICTURE);
    }

    private static boolean isLocal(AlbumActivity.ImageItem item) {
        return !TextUtils.isEmpty(item.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply leaves the grid as it is.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == REQUEST_PICK_PICTURE) {
                // The camera roll returns the whole set of picked pictures, which replaces the
                // earlier picks; the house's own pictures stay first.
                List<AlbumActivity.ImageItem> picked = (List<AlbumActivity.ImageItem>) data.getSerializableExtra(AlbumActivity.EXTRA_IMAGE_TREE_LIST);
                if (picked != null) {
                    ArrayList<AlbumActivity.ImageItem> kept = new ArrayList<AlbumActivity.ImageItem>();
                    for (AlbumActivity.ImageItem item : pictureFiles) {
                        if (!isLocal(item)) {
                            kept.add(item);
                        }
                    }
                    for (AlbumActivity.ImageItem item : picked) {
                        // The camera roll names its pictures by file URI only; the upload needs the path.
                        if (!isLocal(item) && item.getUri() != null && item.getUri().startsWith("file://")) {
                            item.setPath(item.getUri().substring(7));
                        }
                        // The grid shows a picture by its URI, so a bare file path gets one.
                        if (TextUtils.isEmpty(item.getUri()) && isLocal(item)) {
                            item.setUri("file://" + item.getPath());
                        }
                        kept.add(item);
                    }
                    // replacePictures also cuts the merged list to MAX_PICTURES.
                    replacePictures(kept);
                }
            } else if (requestCode == REQUEST_GALLERY) {
                List<AlbumActivity.ImageItem> result = (List<AlbumActivity.ImageItem>) data.getSerializableExtra(AlbumGalleryActivity.EXTRA_FILE_PICTURE);
                if (result != null) {
                    // The gallery's list replaces the grid as it comes back, after the same cut to
                    // MAX_PICTURES.
                    replacePictures(result);
                }
            }
        } catch (Exception e) {
            // Failures are reported; the grid keeps its previous content unless replacePictures
            // already ran.
            Logger.reportException(e, false);
        }
    }

    private void replacePictures(List<AlbumActivity.ImageItem> pictures) {
        // Copied before clear, so passing pictureFiles itself, or a list backed by it, still
        // works.
        ArrayList<AlbumActivity.ImageItem> copy = new ArrayList<AlbumActivity.ImageItem>(pictures);
        pictureFiles.clear();
        // More than MAX_PICTURES are cut off at the end.
        for (int i = 0; i < copy.size() && i < MAX_PICTURES; i++) {
            pictureFiles.add(copy.get(i));
        }
        // pictureFiles stays the same object, so selectedPhotos still points at it.
        adapter.setItems(pictureFiles);
    }

    /**
     * Uploads the new pictures, then returns every picture as SellHouseVo.Image under "data".
     */
    void submitSelection() {
        // Shown on the main thread before the task starts; onPostExecute hides it on success and
        // failure alike.
        loadingController.showLoading();
        NBSAsyncTaskInstrumentation.execute(new AsyncTask<Void, Void, ArrayList<SellHouseVo.Image>>() {
            @Override
            protected ArrayList<SellHouseVo.Image> doInBackground(Void... params) {
                ArrayList<SellHouseVo.Image> result = new ArrayList<SellHouseVo.Image>();
                try {
                    // A snapshot, so changes to pictureFiles during the uploads cannot disturb the
                    // loop.
                    for (AlbumActivity.ImageItem item : new ArrayList<AlbumActivity.ImageItem>(pictureFiles)) {
                        SellHouseVo.Image image = new SellHouseVo.Image();
                        if (isLocal(item)) {
                            // Uploads run one at a time in grid order on the background thread;
                            // the numeric arguments are passed as given.
                            String url = ImageUploader.getInstance(getApplicationContext()).uploadImage(
                                    AppUtils.getUploadUrl(), item.getPath(), 1024, 1024, 90);
                            image.setUrl(AppUtils.stripImageBaseUrl(url));
                        } else {
                            // A house picture gets its old id back when its URL is in houseImages;
                            // otherwise it is sent without an id.
                            SellHouseVo.Image old = houseImages.get(item.getUri());
                            if (old != null) {
                                image.setId(old.getId());
                            }
                            image.setUrl(item.getUri());
                        }
                        // Cover flag and description come from the grid item for both kinds of
                        // picture.
                        image.setIsCover(item.isCover() ? 1 : 0);
                        image.setImageDescribe(item.getDescription());
                        result.add(image);
                    }
                } catch (Exception e) {
                    Logger.reportException(e, false);
                    // One failed upload fails the whole submit: the partial list is dropped and
                    // null goes to onPostExecute.
                    return null;
                }
                return result;
            }

            @Override
            protected void onPostExecute(ArrayList<SellHouseVo.Image> images) {
                loadingController.hideLoading();
                // The screen stays open after the failure toast, so the user can submit again.
                if (images == null) {
                    showToast("上传图片失败");
                    return;
                }
                // The list holds every picture, old and new, in grid order.
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", images));
                finish();
            }
        }, new Void[0]);
    }

    /**
     * The adviser card with the call button; the number goes in the button's tag.
     */
    private void bindServer(SellHouseVo house) {
        View serverLayout = findViewById(R.id.server_layout);
        // Without a house the card is hidden and no call listener is set.
        if (house == null) {
            serverLayout.setVisibility(View.GONE);
            return;
        }
        serverLayout.setVisibility(View.VISIBLE);
        ImageView head = (ImageView) serverLayout.findViewById(R.id.head);
        TextView headName = (TextView) serverLayout.findViewById(R.id.headName);
        TextView serverName = (TextView) serverLayout.findViewById(R.id.server_name);
        View serverCall = serverLayout.findViewById(R.id.server_call);
        serverCall.setTag(house.getMemberPhone());
        serverCall.setOnClickListener(new CallClickListener(this));
        serverName.setText(house.getMemberName());
        // The avatar is the member's image URL when set, a built-in picture for one fixed member
        // name, or else whatever loadAvatarOrInitial makes from the name; headName is emptied
        // whenever a picture is shown.
        if (!TextUtils.isEmpty(house.getMemberImage())) {
            ImageLoader.getInstance().displayImage(house.getMemberImage(), head, CustomerApplication.buildDefaultHeadOptions().build());
            headName.setText("");
        } else if ("卖房管家".equals(house.getMemberName())) {
            head.setImageResource(R.drawable.ic_angent_photo);
            headName.setText("");
        } else {
            AppUtils.loadAvatarOrInitial(house.getMemberName(), head, headName);
        }
    }
}
