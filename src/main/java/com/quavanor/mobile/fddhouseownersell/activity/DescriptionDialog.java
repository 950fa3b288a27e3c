/*
 * Description editor for the current gallery photo. On confirm it stores the typed text on the
 * image item at the pager's current page and updates the activity's description label to match.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.dialog.EditImageDescriptionDialog;

@SuppressWarnings("all")
public class DescriptionDialog extends EditImageDescriptionDialog{
    DescriptionClickListener descriptionListener ;
    /**
     * Public no-argument constructor, which fragment re-creation requires; it leaves both the
     * listener and the initial message null.
     */
    public DescriptionDialog() {
        this(null, null);
    }

    DescriptionDialog(DescriptionClickListener inner ,String msg){
        super(msg);
        this.descriptionListener = inner ;
    }
    @Override
    public void onConfirm() {
        int position = descriptionListener.galleryActivity.viewPager.getCurrentItem();
        android.support.v4.util.Pair pair = (android.support.v4.util.Pair) descriptionListener.galleryActivity.selections.get(position);
        AlbumActivity.ImageItem currentImageItem = (AlbumActivity.ImageItem) pair.first;
        // The raw, untrimmed text is stored, while the label below shows the trimmed text. Empty
        // input shows the "添加描述" prompt instead, but input of only spaces is not empty, so the
        // label is set to an empty string.
        currentImageItem.setDescription(descriptionInput.getText().toString());

        if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
            descriptionListener.galleryActivity.descriptionView.setText("添加描述");
        } else {
            descriptionListener.galleryActivity.descriptionView.setText(descriptionInput.getText().toString().trim());
        }
    }
}
