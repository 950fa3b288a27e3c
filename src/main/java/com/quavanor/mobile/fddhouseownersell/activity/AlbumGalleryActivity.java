/*
 * Shows a swipeable preview of the images handed over in the intent and returns the ones still
 * kept. Each image is wrapped in a Pair whose Boolean marks it as kept. The pager, the page
 * listener and the click listeners all work on this shared selections list, and onBackPressed
 * sends back the items whose flag is still true. Without the picture extra the screen closes at
 * once.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Intent;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.BaseActivity2;
import com.quavanor.mobile.fddhouseownersell.widget.AlbumViewPager;

import java.util.ArrayList;
import java.util.List;

public class AlbumGalleryActivity extends BaseActivity2 {
    public static final String EXTRA_FILE_PICTURE = "file_picture";
    public static final String EXTRA_CUR_INDEX = "cur_index";
    TextView titleView = null;
    private CheckBox coverCheckBox = null;
    private Button deleteButton = null;

    AlbumViewPager viewPager = null;
    Toast toast;

    TextView coverView;
    TextView descriptionView;

    /**
     * Whether the image on screen is the cover; bindViews sets it together with the cover label.
     */
    boolean coverSelected = false;
    List<Pair<AlbumActivity.ImageItem, Boolean>> selections = new ArrayList<Pair<AlbumActivity.ImageItem, Boolean>>();

    private View.OnClickListener coverClickListener = new CoverToggleClickListener(this);

    private View.OnClickListener descriptionClickListener = new DescriptionClickListener(this);

    private View.OnClickListener deleteClickListener = new DeleteClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_gallery;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        titleView = (TextView) findViewById(R.id.top_title_txt);
        deleteButton = (Button) findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(deleteClickListener);

        coverView = (TextView) findViewById(R.id.tv_cover);
        coverView.setOnClickListener(coverClickListener);

        descriptionView = (TextView) findViewById(R.id.tv_description);
        descriptionView.setOnClickListener(descriptionClickListener);

        findViewById(R.id.back_view).setOnClickListener(new BackClickListener(this));

        viewPager = (AlbumViewPager) findViewById(R.id.albumviewpager);
        viewPager.addOnPageChangeListener(pageChangeListener);

        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_FILE_PICTURE)) {


            // Every incoming item starts out flagged as kept.
            for (AlbumActivity.ImageItem f : (List<AlbumActivity.ImageItem>) intent.getSerializableExtra(EXTRA_FILE_PICTURE)) {
                selections.add(new Pair<AlbumActivity.ImageItem, Boolean>(f, true));
            }

            viewPager.setPhotos(selections);

            int index = intent.getIntExtra(EXTRA_CUR_INDEX, 0);
            // Clamps an out-of-range start index down to the last image; with three images an
            // index of 7 becomes 2.
            index = Math.min(index, selections.size() - 1);
            // Called by hand because setCurrentItem reports no page change when the target is
            // already the pager's current page, as with index 0, and the listener must still run
            // for the starting page.
            pageChangeListener.onPageSelected(index);
            viewPager.setCurrentItem(index, false);

            // The cover and description labels are set from the starting item here; the
            // description is shown trimmed, with a placeholder label when it is empty.
            if (selections.get(index).first.isCover()) {
                coverSelected = true;
                coverView.setText("取消封面");
            } else {
                coverSelected = false;
                coverView.setText("设为封面");
            }
            if (TextUtils.isEmpty(selections.get(index).first.getDescription())) {
                descriptionView.setText("添加描述");
            } else {
                descriptionView.setText(selections.get(index).first.getDescription().trim());
            }
        } else {
            finish();
        }
    }

    /**
     * This is a field initializer, so it is already set when bindViews runs even though it is
     * declared below it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);

    @Override
    public void onBackPressed() {

        ArrayList<AlbumActivity.ImageItem> result = new ArrayList<AlbumActivity.ImageItem>();
        for (Pair<AlbumActivity.ImageItem, Boolean> pair : selections) {
            if (pair.second) {
                result.add(pair.first);
            }
        }
        // The result is set before super.onBackPressed finishes the activity, because a result set
        // after finishing is not delivered.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PICTURE, result));
        super.onBackPressed();
    }
}
