/*
 * Toggles an image's selection in the album grid and enforces the activity's maximum selection
 * count. Afterwards it refreshes the finish button's enabled state and its count label. The
 * selected list and the limit both belong to the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.dialog.IosAlertDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

@SuppressWarnings("all")
class ChooseItemClickListener implements View.OnClickListener{
    AlbumActivity albumActivity ;
    ChooseItemClickListener(AlbumActivity albumActivity){
       this.albumActivity = albumActivity ;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // A tap on the whole grid cell is redirected to the cell's choose marker. That marker's
        // tag holds the image item, and its selected flag mirrors whether the item is chosen.
        if(view instanceof FrameLayout) {
            view = view.findViewById(R.id.item_choose);
        }
        AlbumActivity.ImageItem imageItem = (AlbumActivity.ImageItem) view.getTag();
        if(imageItem != null) {
            boolean isChoosed = view.isSelected();
            // The view's selected flag, not the list, decides whether this tap removes or adds the
            // item.
            if(isChoosed) {
                albumActivity.selectedImages.remove(imageItem);
                view.setSelected(false);
            } else {
                // At the limit, for example maxSize 9 with 9 already chosen, the tap only shows an
                // alert and nothing is added.
                if(albumActivity.selectedImages.size() == albumActivity.maxSize) {
                    IosAlertDialog.AlertBuilder ab = new IosAlertDialog.AlertBuilder(albumActivity.getBaseContext())
                            .setMessage("您最多只能选择"+albumActivity.maxSize+"张照片")
                            .setPositiveButton("我知道了", 0xFF037AFF, null);
                    ab.create().show(albumActivity.getSupportFragmentManager(), "alert");
                } else {
                    albumActivity.selectedImages.add(imageItem);
                    view.setSelected(true);
                }
            }
        }

        // Runs even when the view carried no image tag, so the button always matches the list.
        // With 0 chosen it is disabled and reads "完成"; with 3 chosen it reads "完成(3)".
        int count = albumActivity.selectedImages.size();
        albumActivity.chooseEnter.setEnabled(count > 0);
        albumActivity.chooseEnter.setText("完成" + (count > 0 ? "(" + count + ")" : ""));
    }
}
