/*
 * Hosts one menu module whose layout is chosen by the module's template code: codes 1, 2 and 3 map
 * to template classes that inflate a layout into this view and hold a fixed set of item slots.
 * bindModule keeps the current template when the code is unchanged and only rebinds data, while a
 * different code clears the children and builds a new template. Each template fills its slots from
 * the module's grid list, loads each image and gives each slot a redirect click listener labelled
 * with module and grid positions.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavanor.mobile.fddhouseownersell.CustomerApplication;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class Module2View extends LinearLayout {

    public Module2View(Context context) {
        super(context);
    }

    public Module2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Module2View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Module2View(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Current template; null before the first valid bind and after an unknown code. Its code
     * decides whether the next bind can reuse it.
     */
    protected MenuTemplate template;

    public void bindModule(ModuleVo model) {
        // A null or empty grid list returns before anything changes, so the view keeps its
        // previous template, content and visibility; a null model throws here.
        List<GridVo> list = model.getGrids();
        if (list == null || list.size() <= 0)
            return;
        // Codes and classes are offset: 1 uses MenuType0Template, 2 uses MenuType1Template and 3
        // uses MenuType3Template.
        int type = model.getTemplate();
        setVisibility(View.VISIBLE);
        // First bind: children are cleared before inflating, since each template inflates its
        // layout straight into this view.
        if (template == null) {
            removeAllViews();
            switch (type) {
                case 1:
                    template = new MenuType0Template(getContext(), this, model.getPosition(), type);
                    template.bindGrids(model.getGrids(), model.getTitle());
                    break;
                case 2:
                    template = new MenuType1Template(getContext(), this, model.getPosition(), type);
                    template.bindGrids(model.getGrids(), model.getTitle());
                    break;
                case 3:
                    template = new MenuType3Template(getContext(), this, model.getPosition(), type);
                    template.bindGrids(model.getGrids(), model.getTitle());
                    break;
                // An unknown code hides the view and leaves no template; visibility is reset to
                // VISIBLE on each bind before the code is checked.
                default:
                    setVisibility(View.GONE);
                    break;
            }
        } else {
            // The same code, such as 2 then 2, only rebinds grid data and title into the existing
            // slots; 2 then 3 clears the children and builds a fresh template.
            if (template.getTemplate() == type) {
                template.bindGrids(model.getGrids(), model.getTitle());
            } else {
                removeAllViews();
                switch (type) {
                    case 1:
                        template = new MenuType0Template(getContext(), this, model.getPosition(), type);
                        template.bindGrids(model.getGrids(), model.getTitle());
                        break;
                    case 2:
                        template = new MenuType1Template(getContext(), this, model.getPosition(), type);
                        template.bindGrids(model.getGrids(), model.getTitle());
                        break;
                    case 3:
                        template = new MenuType3Template(getContext(), this, model.getPosition(), type);
                        template.bindGrids(model.getGrids(), model.getTitle());
                        break;
                    default:
                        // Dropping the template means the next bind with a known code builds one
                        // from scratch.
                        template = null;
                        setVisibility(View.GONE);
                        break;
                }

            }
        }
    }

    /**
     * Three-slot template for code 3. Slots are added in the order item_1, item_2, item_0, so grid
     * 0 fills item_1, grid 1 fills item_2 and grid 2 fills item_0.
     */
    class MenuType3Template extends MenuTemplate {

        @Override
        int getLayoutId() {
            return R.layout.view_menu_module2_type_3;
        }

        public MenuType3Template(Context context, ViewGroup container, int position, int template) {
            super(context, container, template);
            // The base constructor leaves position at 0; it is set here and later used in the
            // click labels.
            this.position = position;
            //1
            ItemHolder item1 = new ItemHolder();
            item1.container = rootView.findViewById(R.id.item_1);
            item1.titleView = (TextView) rootView.findViewById(R.id.item_1_title);
            item1.subTitleView = (TextView) rootView.findViewById(R.id.item_1_sub_title);
            item1.imageView = (ImageView) rootView.findViewById(R.id.item_1_image);
            items.add(item1);
            //2
            ItemHolder item2 = new ItemHolder();
            item2.container = rootView.findViewById(R.id.item_2);
            item2.titleView = (TextView) rootView.findViewById(R.id.item_2_title);
            item2.subTitleView = (TextView) rootView.findViewById(R.id.item_2_sub_title);
            item2.imageView = (ImageView) rootView.findViewById(R.id.item_2_image);
            items.add(item2);

            //0
            ItemHolder item0 = new ItemHolder();
            item0.container = rootView.findViewById(R.id.item_0);
            item0.titleView = (TextView) rootView.findViewById(R.id.item_0_title);
            item0.subTitleView = (TextView) rootView.findViewById(R.id.item_0_sub_title);
            item0.imageView = (ImageView) rootView.findViewById(R.id.item_0_image);
            items.add(item0);

        }
    }

    /**
     * Four-slot template whose slots fill item_0 to item_3 in grid order.
     */
    class MenuType2Template extends MenuTemplate {

        @Override
        int getLayoutId() {
            return R.layout.view_menu_module2_type_2;
        }

        public MenuType2Template(Context context, ViewGroup container, int position) {
            super(context, container, position);
            //0
            ItemHolder item0 = new ItemHolder();
            item0.container = rootView.findViewById(R.id.item_0);
            item0.titleView = (TextView) rootView.findViewById(R.id.item_0_title);
            item0.subTitleView = (TextView) rootView.findViewById(R.id.item_0_sub_title);
            item0.imageView = (ImageView) rootView.findViewById(R.id.item_0_image);
            items.add(item0);
            //1
            ItemHolder item1 = new ItemHolder();
            item1.container = rootView.findViewById(R.id.item_1);
            item1.titleView = (TextView) rootView.findViewById(R.id.item_1_title);
            item1.subTitleView = (TextView) rootView.findViewById(R.id.item_1_sub_title);
            item1.imageView = (ImageView) rootView.findViewById(R.id.item_1_image);
            items.add(item1);
            //2
            ItemHolder item2 = new ItemHolder();
            item2.container = rootView.findViewById(R.id.item_2);
            item2.titleView = (TextView) rootView.findViewById(R.id.item_2_title);
            item2.subTitleView = (TextView) rootView.findViewById(R.id.item_2_sub_title);
            item2.imageView = (ImageView) rootView.findViewById(R.id.item_2_image);
            items.add(item2);
            //3
            ItemHolder item3 = new ItemHolder();
            item3.container = rootView.findViewById(R.id.item_3);
            item3.titleView = (TextView) rootView.findViewById(R.id.item_3_title);
            item3.subTitleView = (TextView) rootView.findViewById(R.id.item_3_sub_title);
            item3.imageView = (ImageView) rootView.findViewById(R.id.item_3_image);
            items.add(item3);
        }
    }

    /**
     * Three-slot template for code 2, filling item_0, item_1 and item_2 in grid order.
     */
    class MenuType1Template extends MenuTemplate {

        @Override
        int getLayoutId() {
            return R.layout.view_menu_module2_type_1;
        }

        public MenuType1Template(Context context, ViewGroup container, int position, int template) {
            super(context, container, template);
            this.position = position;
            //0
            ItemHolder item0 = new ItemHolder();
            item0.container = rootView.findViewById(R.id.item_0);
            item0.titleView = (TextView) rootView.findViewById(R.id.item_0_title);
            item0.subTitleView = (TextView) rootView.findViewById(R.id.item_0_sub_title);
            item0.imageView = (ImageView) rootView.findViewById(R.id.item_0_image);
            items.add(item0);
            //1
            ItemHolder item1 = new ItemHolder();
            item1.container = rootView.findViewById(R.id.item_1);
            item1.titleView = (TextView) rootView.findViewById(R.id.item_1_title);
            item1.subTitleView = (TextView) rootView.findViewById(R.id.item_1_sub_title);
            item1.imageView = (ImageView) rootView.findViewById(R.id.item_1_image);
            items.add(item1);
            //2
            ItemHolder item2 = new ItemHolder();
            item2.container = rootView.findViewById(R.id.item_2);
            item2.titleView = (TextView) rootView.findViewById(R.id.item_2_title);
            item2.subTitleView = (TextView) rootView.findViewById(R.id.item_2_sub_title);
            item2.imageView = (ImageView) rootView.findViewById(R.id.item_2_image);
            items.add(item2);

        }
    }

    /**
     * Three-slot template for code 1, filling item_0, item_1 and item_2 in grid order; it differs
     * from MenuType1Template only in its layout.
     */
    class MenuType0Template extends MenuTemplate {

        @Override
        int getLayoutId() {
            return R.layout.view_menu_module2_type_0;
        }

        public MenuType0Template(Context context, ViewGroup container, int position, int template) {
            super(context, container, template);
            this.position = position;
            //0
            ItemHolder item0 = new ItemHolder();
            item0.container = rootView.findViewById(R.id.item_0);
            item0.titleView = (TextView) rootView.findViewById(R.id.item_0_title);
            item0.subTitleView = (TextView) rootView.findViewById(R.id.item_0_sub_title);
            item0.imageView = (ImageView) rootView.findViewById(R.id.item_0_image);
            items.add(item0);
            //1
            ItemHolder item1 = new ItemHolder();
            item1.container = rootView.findViewById(R.id.item_1);
            item1.titleView = (TextView) rootView.findViewById(R.id.item_1_title);
            item1.subTitleView = (TextView) rootView.findViewById(R.id.item_1_sub_title);
            item1.imageView = (ImageView) rootView.findViewById(R.id.item_1_image);
            items.add(item1);
            //2
            ItemHolder item2 = new ItemHolder();
            item2.container = rootView.findViewById(R.id.item_2);
            item2.titleView = (TextView) rootView.findViewById(R.id.item_2_title);
            item2.subTitleView = (TextView) rootView.findViewById(R.id.item_2_sub_title);
            item2.imageView = (ImageView) rootView.findViewById(R.id.item_2_image);
            items.add(item2);

        }
    }

    /**
     * Base for the menu templates: inflates the subclass layout into the container, looks up an
     * optional module title, and binds grids into the item holders that subclass constructors add
     * to items.
     */
    abstract class MenuTemplate {
        /**
         * Module position used in click labels; stays 0 unless a subclass constructor sets it.
         */
        protected int position = 0;
        protected View rootView = null;
        /**
         * Item slots in binding order; slot i receives grid i.
         */
        protected List<ItemHolder> items = new ArrayList<>();
        private DisplayImageOptions imageOptions = CustomerApplication.buildNoScaleOptions().build();
        protected TextView titleView;
        /**
         * Template code given by bindModule, read back through getTemplate to decide reuse.
         */
        protected int template;
        public MenuTemplate(Context context, ViewGroup container, int template) {
            // getLayoutId runs from this constructor before subclass fields are set, so overrides
            // must return a constant, as each one here does. Inflating into a non-null container
            // attaches the layout and returns the container, so rootView is the container itself.
            rootView = View.inflate(context, getLayoutId(), container);
            // The unqualified findViewById searches the enclosing Module2View, not the container;
            // bindModule passes that same view as container, so this finds the title in the layout
            // just inflated, or null when the layout has none.
            titleView = (TextView) findViewById(R.id.module2_title);
            rootView.requestLayout();
            this.template = template;
        }

        public void bindGrids(List<GridVo> grids, CharSequence title) {
            if (titleView != null)
                titleView.setText(title);
            // Binds only as many slots as both lists allow: 5 grids and 3 slots fill 3; 2 grids
            // and 3 slots fill 2, and the third slot keeps what it showed before.
            int size = Math.min(grids.size(), items.size());
            for (int i = 0; i < size; i++) {
                GridVo model = grids.get(i);
                ItemHolder item = items.get(i);
                // Every slot needs its title, subtitle and image views in the layout, as they are
                // used without null checks.
                item.titleView.setText(model.getTitle());
                item.subTitleView.setText(model.getSubTitle());
                ImageLoader.getInstance().displayImage(model.getImageUrl(), item.imageView, imageOptions);
                // The redirect URL goes into a parameter map under link_url, and the same map
                // object is passed in both map arguments below.
                Map map = Toolkit.buildParamMap(new String[]{"link_url", model.getRedirectUrl()});
                // The first label joins module position and grid position, so module 2 with grid 1
                // gives 首页_2_1; the second uses the grid title, or a fixed module label when the
                // title is empty.
                item.container.setOnClickListener(new Toolkit.RedirectUriClickListener(model.getRedirectUrl(),
                        "首页_" + position + "_" + model.getPosition(),
                        map,
                        TextUtils.isEmpty(model.getTitle()) ? "首页_运营模块" : "首页_" + model.getTitle(), map));
            }
        }

        public int getTemplate() {
            return template;
        }

        abstract int getLayoutId();

    }

    /**
     * Views of one item slot: the clickable container and the three views it fills.
     */
    class ItemHolder {
        public View container;
        public TextView titleView;
        public TextView subTitleView;
        public ImageView imageView;
    }

}
