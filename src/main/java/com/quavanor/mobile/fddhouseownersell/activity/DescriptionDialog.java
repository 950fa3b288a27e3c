package com.quavanor.mobile.fddhouseownersell.activity;

import android.text.TextUtils;

import com.quavanor.mobile.fddhouseownersell.dialog.EditImageDescriptionDialog;

@SuppressWarnings("all")
class DescriptionDialog extends EditImageDescriptionDialog{
    DescriptionClickListener descriptionListener ;
    DescriptionDialog(DescriptionClickListener inner ,String msg){
        super(msg);
        this.descriptionListener = inner ;
    }
    @Override
    public void onConfirm() {
        int position = descriptionListener.galleryActivity.viewPager.getCurrentItem();
        android.support.v4.n.l pair = (android.support.v4.n.l) descriptionListener.galleryActivity.imageItems.get(position);
        AlbumActivity.ImageItem currentImageItem = (AlbumActivity.ImageItem) pair.a;
        // Stores the raw input, untrimmed; only the displayed label below is trimmed.
        currentImageItem.setDescription(descriptionInput.getText().toString());

        // Empty input falls back to the prompt text so the label is never blank.
        if (TextUtils.isEmpty(descriptionInput.getText().toString())) {
            descriptionListener.galleryActivity.descriptionText.setText("添加描述");
        } else {
            descriptionListener.galleryActivity.descriptionText.setText(descriptionInput.getText().toString().trim());
        }
    }
}
