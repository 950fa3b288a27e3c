/*
 * Binds one house-list row to a HouseListItemOption. The constructor looks up each child view of
 * the inflated row once, and update() refills them every time the row is shown. Because a row can
 * be reused for another item, update() first hides or resets tags, badges, promotion slots and the
 * detail line, then shows only what the current item has. Promotions fill at most two fixed slots
 * through setExpandShow. When expand is true, update() calls expandViews instead, and that method
 * does nothing in this class. Tapping the discount area passes the item and its position to the
 * UpdateCallback.
 */
package com.prinonia.mobile.customer.Holder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.image.util.ImageUtils;
import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.net.types.HouseListItemOption;
import com.prinonia.mobile.customer.net.types.PromotionOption;
import com.prinonia.mobile.customer.net.types.SimpleHouseTypeOutOption;
import com.prinonia.mobile.customer.util.ImageController;
import com.prinonia.mobile.customer.util.Utils;
import com.prinonia.mobile.customer.view.LoadFailLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class XF_HouseListItemHolder {
	public View bottomDividerView;
    public ImageView iv_pic;
    public ImageView iv_video;
    public ImageView iv_dai;
    public ImageView iv_te;
    public ImageView iv_juan;
    public ImageView iv_expand_status;

    public ImageView iv_line;
    public ImageView iv_line_v;
 
    public ImageView iv_first;
    public ImageView iv_second;
    public TextView tv_average_price_unit;
    public TextView tv_house_address;
   
    public TextView tv_house_area;
    public TextView tv_house_average_price;
    public TextView tv_house_name;
    public TextView tv_house_room;
   
    public TextView tv_tip1;
    public TextView tv_tip2;
    public TextView tv_tip3;
    public TextView tv_tip4;
   
    
    public View ll_tags;
    public LinearLayout ll_discount;
    public LinearLayout ll_house_count;
      
    public TextView tv_first;
    public TextView tv_second;
  
    public LinearLayout ll_expand;
    public RelativeLayout rl_first;
    public RelativeLayout rl_second;
    
    /**
     * The four tag views in display order. update() fills them by index, so at most four tags can
     * appear in a row.
     */
    public TextView[] tips_array;
    /**
     * May be null. The discount-area click listener checks for null and then does nothing.
     */
    public UpdateCallback updateCallback;
    
    public TextView tv_detail;
    
    protected Activity mActivity;
    
    LoadFailLayout loadFailLayout;
    public LoadFailLayout list_empty;
    public RelativeLayout rl_empty;

    /**
     * Display options cached in memory and on disk, used for the small promotion icons (voucher
     * badge and both slot icons). The cover thumbnail takes its options from ImageController
     * instead.
     */
    protected DisplayImageOptions mOptions;
	
    /**
     * convertView must be the row's root, since every child is looked up under it exactly once.
     * The callback may be null.
     */
    public XF_HouseListItemHolder(View convertView, Activity activity, UpdateCallback updateCallback) {
    	this.updateCallback = updateCallback;
    	this.mActivity = activity;
    	
    	iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
    	iv_video = (ImageView) convertView.findViewById(R.id.iv_video);
    	iv_dai = (ImageView) convertView.findViewById(R.id.ic_dai);
    	iv_te = (ImageView) convertView.findViewById(R.id.ic_te);
    	iv_first = (ImageView) convertView.findViewById(R.id.iv_first);
    	iv_second = (ImageView) convertView.findViewById(R.id.iv_second);
    	rl_second = (RelativeLayout) convertView.findViewById(R.id.rl_second);
    	rl_first = (RelativeLayout) convertView.findViewById(R.id.rl_first);
        tv_average_price_unit = (TextView) convertView.findViewById(R.id.tv_average_price_unit);
        tv_house_address = (TextView) convertView.findViewById(R.id.tv_house_address);
        tv_house_area = (TextView) convertView.findViewById(R.id.tv_house_area);
        tv_house_average_price = (TextView) convertView.findViewById(R.id.tv_house_average_price);
        tv_house_name = (TextView) convertView.findViewById(R.id.tv_house_name);
        tv_house_room = (TextView) convertView.findViewById(R.id.tv_house_room);
       
        tv_tip1 = (TextView) convertView.findViewById(R.id.tv_tip1);
        tv_tip2 = (TextView) convertView.findViewById(R.id.tv_tip2);
        tv_tip3 = (TextView) convertView.findViewById(R.id.tv_tip3);
        tv_tip4 = (TextView) convertView.findViewById(R.id.tv_tip4);
        
        ll_tags = convertView.findViewById(R.id.ll_tags);
        ll_discount = (LinearLayout) convertView.findViewById(R.id.ll_discount);
        ll_house_count = (LinearLayout) convertView.findViewById(R.id.ll_house_count);
        tv_first = (TextView) convertView.findViewById(R.id.tv_first);
        tv_second = (TextView) convertView.findViewById(R.id.tv_second);
      
        ll_expand = (LinearLayout) convertView.findViewById(R.id.ll_expand);
        iv_expand_status = (ImageView) convertView.findViewById(R.id.iv_expand_status);
        
        iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
        iv_line_v = (ImageView) convertView.findViewById(R.id.iv_line_v);
        iv_juan = (ImageView) convertView.findViewById(R.id.ic_juan);
        tips_array = new TextView[] {tv_tip1,tv_tip2,tv_tip3,tv_tip4};
        list_empty = (LoadFailLayout)convertView.findViewById(R.id.list_empty);
        tv_detail = (TextView)convertView.findViewById(R.id.tv_detail);
        rl_empty = (RelativeLayout) convertView.findViewById(R.id.rl_empty);
        
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
    
    /**
     * Takes a View visibility constant such as VISIBLE or GONE. bottomDividerView is not assigned
     * by the constructor, so the caller has to set it before calling this.
     */
    public void setDividerViewVisiable(int visiable){
    	bottomDividerView.setVisibility(visiable);
    }
    
    
    public void updateRoom(View convertView,SimpleHouseTypeOutOption option,int position){
    	
    }
    
    /**
     * option must be non-null. Its promotions list is read again later, when the discount area is
     * clicked. expand chooses between delegating to expandViews and trimming the promotions to two
     * slots.
     */
    public void update(final View convertView,final HouseListItemOption option,final int position,boolean expand){
 	    // Hides the empty-result placeholder that updateTempH may have shown on this reused row.
 	    rl_empty.setVisibility(View.GONE);
 	    // For this single house id, only the divider is hidden and nothing else is rebound. The
 	    // row therefore keeps whatever text, tags and images it showed before.
 	    if(option.getHouseId() == 20151026){//点位
 	   	   iv_line.setVisibility(View.GONE);
 	    }else{
 	    	iv_line.setVisibility(View.VISIBLE);
 	    	
 	    	
 	    	// An empty string, "0" and the literal 待定 all count as no price. In those cases the
 	    	// fixed placeholder text is shown and the unit label is hidden. Any other string is
 	    	// shown as it is, with its unit.
 	    	if(TextUtils.isEmpty(option.getHousePrice()) || "0".equals(option.getHousePrice()) 
 	    	|| "待定".equals(option.getHousePrice())){
 	    		this.tv_house_average_price.setText("售价待定");
 	            this.tv_average_price_unit.setVisibility(View.GONE);
 	    	}else{
 	    		this.tv_house_average_price.setText(option.getHousePrice());
 	 	    	this.tv_average_price_unit.setVisibility(View.VISIBLE);
 	    	}
 	    	
 	 	    ll_tags.setVisibility(View.VISIBLE);
 	    	// All four tag views are hidden first, so a reused row never keeps tags from an
 	    	// earlier item.
 	    	tv_tip1.setVisibility(View.GONE);
 	        tv_tip2.setVisibility(View.GONE);
 	        tv_tip3.setVisibility(View.GONE);
 	        tv_tip4.setVisibility(View.GONE);
 	    	
	        if(option.getTags()!=null && option.getTags().size() > 0){
	        	for (int i = 0; i < option.getTags().size(); i++) {
					String tag = option.getTags().get(i);
					// Tags past the fourth are dropped. For example, six tags show tags 0 to 3 and
					// skip 4 and 5.
					if(i < tips_array.length){
						tips_array[i].setVisibility(View.VISIBLE);
						tips_array[i].setText(tag);
					}
				}
	        }
	        
	        // Hidden by default so that an item with no recommendation reason clears the text left
	        // by the previous item.
	        tv_detail.setVisibility(View.GONE);
	        if(!TextUtils.isEmpty(option.getRecommendReason())){
	        	tv_detail.setVisibility(View.VISIBLE);
	        	tv_detail.setText(option.getRecommendReason());
	        }
 	   
 	        this.tv_house_address.setText(option.getHouseAddress());
 	        this.tv_house_name.setText(option.getHouseName());
	        
 	        
 	        //户型
 	        if(TextUtils.isEmpty(option.getHouseArea()) || TextUtils.isEmpty(option.getHouseRoom())){
 	        	// The separator between area and room is shown only when both values are
 	        	// non-empty.
 	        	iv_line_v.setVisibility(View.GONE);
 	        }else{
 	        	iv_line_v.setVisibility(View.VISIBLE);
 	        }
 	        this.tv_house_area.setText(option.getHouseArea());
 	        this.tv_house_room.setText(option.getHouseRoom());
 	        
 	      
 	        // iv_dai is always hidden here. The video badge appears only when the item has a
 	        // non-empty video URL.
 	        iv_dai.setVisibility(View.GONE);
 	       	iv_video.setVisibility(View.GONE);
 	        if(!TextUtils.isEmpty(option.getVideoUrl())){
 	        	iv_video.setVisibility(View.VISIBLE);
 	        }
 	        
 	        final String housePicUrl = option.getHouseCoverImage();
 	        // No cover URL cancels any pending load and clears the picture of a previous row.
 	        // The thumbnail is requested at 100x75 dp converted to pixels.
 	        if(!TextUtils.isEmpty(housePicUrl)){
 	 			ImageUtils.displayImage(ImageUtils.getThumbImageUrl(
 	 					housePicUrl,
 	     				Utils.dip2Px(mActivity, 100),
 	     				Utils.dip2Px(mActivity, 75), false), iv_pic,
 	 					ImageController.getHouseListDisplayImageOptionsBuilder().build());
 	         }else{
 	        	ImageLoader.getInstance().cancelDisplayTask(iv_pic);
 	        	iv_pic.setImageDrawable(null);
 	         }
 	        
 	        // Both promotion slots start hidden. setExpandShow reveals only the slots it fills.
 	        rl_first.setVisibility(View.GONE);
 	        rl_second.setVisibility(View.GONE);
 	        
 	        // The voucher badge is shown for the first promotion whose type is "quan", and the
 	        // loop stops there. If that promotion has no icon URL, the badge keeps its current
 	        // drawable.
 	        iv_juan.setVisibility(View.GONE);
 	        if(option.getPromotions()!=null && option.getPromotions().size() >0){
 	        	List<PromotionOption> promotions = option.getPromotions();
 	        	for (PromotionOption promotionOption : promotions) {
					if(!"quan".equals(promotionOption.getType())){
						continue;
					}
					
					iv_juan.setVisibility(View.VISIBLE);
  	 	        	if(!TextUtils.isEmpty(promotionOption.getIconUrl())){
  	                     ImageUtils.displayImage(promotionOption.getIconUrl(), iv_juan,
  	         	   	  		 mOptions); 
  	                }
					break;
				}
 	        	
 	        	 // Collapsed example: 5 promotions trim size to 2 and show the closed arrow. 2
 	        	 // promotions keep size 2 with no arrow. 1 promotion fills only the first slot.
 	        	 ll_discount.setVisibility(View.VISIBLE);
 	        	int size = promotions.size();
 	        	// When expanded, both slots stay hidden and the arrow is left untouched.
 	        	// expandViews handles the rendering.
 	        	if(expand){
 	        		expandViews(convertView, option, position);
 	        	}else{
 	        		 if(size >= 3 && !expand){
 	 	        		iv_expand_status.setImageResource(R.drawable.xf_list_close);
 	 	        		iv_expand_status.setVisibility(View.VISIBLE);
 	 	        		size = 2;
 	 	        	 }else{
 	 	        		iv_expand_status.setVisibility(View.GONE);
 	 	        	 } 	 	        	 
 	 	        	setExpandShow(option, size);
 	        	}

 	        }else{
 	        	ll_discount.setVisibility(View.GONE);
 	        }
 	      
 	        // Emptied on every bind, after the branch above has run.
 	        ll_expand.removeAllViews();
 	       
 	        this.iv_expand_status.setTag(0);
 	        // A new listener is set on each bind, so it captures the current option and position.
 	        // It fires the callback only when there are more than two promotions, the same case in
 	        // which the slots were trimmed.
 	        this.ll_discount.setOnClickListener(new View.OnClickListener(){ 
 	            @Override
 	            public void onClick(View v) {
 	               // Reports the click to the networkbench instrumentation agent before it is
 	               // handled.
 	               NBSEventTrace.onClickEvent(v);
	    	 	   if(option.getPromotions().size() > 2 && updateCallback!=null){
	    	 		   updateCallback.updateExpandInUiThread(option,position);
	    	 	   }       
 	            }
 	        });
 	        
 	    }
    }
    
    /**
     * Index 0 fills the first slot and every later index fills the second. size must therefore be
     * no greater than 2 and no greater than the list length, otherwise get(i) throws or a third
     * entry overwrites the second. Each slot's text is coloured by its promotion type.
     */
    public void setExpandShow(HouseListItemOption option,int size){
        for (int i = 0; i < size; i++) {
			PromotionOption promotionOption = option.getPromotions().get(i);
			if(i == 0){
				this.rl_first.setVisibility(View.VISIBLE);
				this.tv_first.setText(promotionOption.getText());
				if(!TextUtils.isEmpty(promotionOption.getIconUrl())){
                    ImageUtils.displayImage(promotionOption.getIconUrl(), iv_first,
        	   	  		 mOptions); 
               }
				setTextQuaqnColor(promotionOption.getType(),tv_first);
			}else{
				this.rl_second.setVisibility(View.VISIBLE);
				this.tv_second.setText(promotionOption.getText());
				if(!TextUtils.isEmpty(promotionOption.getIconUrl())){
                    ImageUtils.displayImage(promotionOption.getIconUrl(), iv_second,
        	   	  		 mOptions); 
               }
				setTextQuaqnColor(promotionOption.getType(),tv_second);
			}
		}
    }
    
    /**
     * Turns the row into the no-results placeholder. It shows rl_empty with the filter-empty image
     * and string, then gives it full width and a height of tempH pixels. Any exception while
     * setting the layout is only logged under layout_error.
     */
    public void updateTempH(int tempH){
    	rl_empty.setVisibility(View.VISIBLE);
    	list_empty.setErrorPage(R.drawable.ic_no_data_filter, mActivity.getResources().getString(R.string.tips_no_data_filter_house));
    	try {
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.height = tempH;
   		    rl_empty.setLayoutParams(params);
   		} catch (Exception e) {
   			Log.d("layout_error",e.getMessage());
   		}
    }
    

    /**
     * Does nothing in this class. update() calls it instead of setExpandShow when expand is true,
     * and because it is protected it can be overridden.
     */
    protected void expandViews(final View convertView,final HouseListItemOption option,final int position){
    	
    }
    
    /**
     * The type "quan" gets color_FF8133. Every other type, including null, gets color_333333,
     * because equals is called on the literal.
     */
    protected void setTextQuaqnColor(String promotionType,TextView textView){
    	if("quan".equals(promotionType)){
			textView.setTextColor(mActivity.getResources().getColor(R.color.color_FF8133));
		}else{
			textView.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
		}
    }
    
	/**
	 * Receives the tapped item and its list position, but only for rows with more than two
	 * promotions.
	 */
	public static abstract interface UpdateCallback {
		public abstract void updateExpandInUiThread(HouseListItemOption option,int position);
	}
	
	
	
}
