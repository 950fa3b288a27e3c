/*
 * Loads one agent's profile by the id in the "agentId" extra and fills a detail page with it.
 * onCreate checks the id and calls checkNetwork, which shows the LoadingController's loading state
 * and asks FddApiClient for the profile with this activity as callback. onSuccess stores the
 * result and calls showProfile, while onFailure and onError switch the controller to its failed
 * state, whose retry runs retryTask. showProfile fills avatars, name, branch, slogan, service
 * count, star level, positive ratio and per-star counts, then the first three history items. The
 * shared state is profile and loadedCount, which onClick uses to page the history and to offer a
 * call.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.activity.base.TitleBarActivity;
import com.quavanor.mobile.fddhouseownersell.adapter.AgentHistoryAdapter;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.network.listener.ApiCallback;
import com.quavanor.mobile.fddhouseownersell.utils.AppUtils;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.view.LoadingController;
import com.quavanor.mobile.fddhouseownersell.vo.AgentProfileVo;
import com.quavanor.mobile.fddhouseownersell.widget.CircleImageView;
import com.quavanor.mobile.fddhouseownersell.widget.CircleTextView;
import com.quavanor.mobile.fddhouseownersell.widget.FixedHeightListView;
import com.quavanor.mobile.fddhouseownersell.widget.RoundProgressBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;
import java.util.Random;

public class AgentProfileActivity extends TitleBarActivity implements ApiCallback<AgentProfileVo> {

  /**
   * Must be positive; zero or a negative id finishes the activity in onCreate.
   */
  private int agentId;
  private LoadingController pageController;
  private AgentProfileVo profile;
  private CircleImageView portraitView;
  private CircleTextView portraitText;
  private CircleImageView floatPortraitView;
  private CircleTextView floatPortraitText;
  private TextView nameText;
  private TextView floatNameText;
  private TextView branchNameText;
  private TextView sloganText;
  private TextView serviceCountText;
  private RatingBar levelBar;
  private TextView commentPercentText;
  private RoundProgressBar goodCommentProgress;
  private TextView starOneText;
  private TextView starTwoText;
  private TextView starThreeText;
  private TextView starFourText;
  private TextView starFiveText;
  private FixedHeightListView serviceHistoryList;
  /**
   * Number of history items shown now; onClick adds five to it to page further.
   */
  private int loadedCount;
  private AgentHistoryAdapter historyAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_common_agent_profile;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // retryTask is a field initializer, so it already exists when the controller is built here.
    pageController = new LoadingController(getSupportFragmentManager(), R.id.fl_profile_content, retryTask);
    agentId = 0;
    // A value of zero or less is treated as a local error below: a toast is shown and the activity
    // finishes without loading.
    agentId = (Integer) getExtra("agentId");
    if (agentId <= 0) {
      showToast("本地系统错误");
      finish();
    } else {
      checkNetwork();
    }
  }
  @Override
  public void bindViews() {
    super.bindViews();
    setTitle("详细资料");
    portraitView = (CircleImageView) findViewById(R.id.agent_detail_head_portrait);
    portraitText = (CircleTextView) findViewById(R.id.agent_detail_head_portrait_tv);
    floatPortraitView = (CircleImageView) findViewById(R.id.agent_detail_head_portrait_float);
    floatPortraitText = (CircleTextView) findViewById(R.id.agent_detail_head_portrait_tv_float);
    nameText = (TextView) findViewById(R.id.agent_detail_name);
    floatNameText = (TextView) findViewById(R.id.agent_detail_name_float);
    branchNameText = (TextView) findViewById(R.id.agent_detail_mendian_name);
    sloganText = (TextView) findViewById(R.id.agent_detail_slogan);
    serviceCountText = (TextView) findViewById(R.id.agent_detail_service_num);
    levelBar = (RatingBar) findViewById(R.id.agent_detail_level);
    commentPercentText = (TextView) findViewById(R.id.agent_detail_comment_percent);
    goodCommentProgress = (RoundProgressBar) findViewById(R.id.agent_detail_good_comment_rpb);
    goodCommentProgress.setTextColor(getResources().getColor(R.color.text_01));
    goodCommentProgress.setTextSize(AppUtils.dpToPx(this, 12.0F));
    starOneText = (TextView) findViewById(R.id.agent_detail_evaluate_1);
    starTwoText = (TextView) findViewById(R.id.agent_detail_evaluate_2);
    starThreeText = (TextView) findViewById(R.id.agent_detail_evaluate_3);
    starFourText = (TextView) findViewById(R.id.agent_detail_evaluate_4);
    starFiveText = (TextView) findViewById(R.id.agent_detail_evaluate_5);
    serviceHistoryList = (FixedHeightListView) findViewById(R.id.agent_detail_client_service_history_list);
  }

  @Override
  public void onContentViewReady() {
    super.onContentViewReady();
    findViewById(R.id.ll_load_more_history).setOnClickListener(this);
    findViewById(R.id.ll_call).setOnClickListener(this);

  }

  @Override
  public void checkNetwork(Object... params) {
    pageController.showLoading();
    // The callback is this activity, so the reply arrives in onSuccess, onFailure or onError.
    FddApiClient.getInstance((Context) this).requestAgentProfile(this, agentId, 0);
  }

  /**
   * 加载之后会调用此方法
   */
  @Override
  public void onSuccess(AgentProfileVo agentProfileVo, String errorCode,
                              String errorMessage) {
    // A null profile still hides the loading view, but the content stays unfilled.
    if (agentProfileVo != null) {
      this.profile = agentProfileVo;
      showProfile();
    }
    pageController.hideLoading();
  }

  @Override
  public void onFailure(AgentProfileVo agentProfileVo, String errorCode,
                                  String errorMessage) {
    pageController.showLoadFailed();
  }

  /**
   * volley 异常时调用
   */
  @Override
  public void onError(VolleyError error) {
    pageController.showLoadFailed();
  }

  /**
   * Six opaque colours for letter avatars; nextInt(6) yields 0 to 5, so the pick always lands
   * inside this array.
   */
  int[] avatarColors = new int[]{0xff5F769C, 0xff905275, 0xff76538C, 0xff5F9C6D, 0xff907652, 0xff4F8B97};

  private void showProfile() {

    // With a photo URL, both the main and the floating avatar load it and the letter circles are
    // hidden; without one, the letter circles show instead.
    if (profile.getPhoto() != null && !TextUtils.isEmpty(profile.getPhoto())) {
      portraitText.setVisibility(View.GONE);
      BitmapUtils.displayImage(profile.getPhoto(), portraitView, null);
      floatPortraitText.setVisibility(View.GONE);
      BitmapUtils.displayImage(profile.getPhoto(), floatPortraitView, null);
    } else {
      portraitText.setVisibility(View.VISIBLE);
      floatPortraitText.setVisibility(View.VISIBLE);
    }
    if (profile.getName() != null && !TextUtils.isEmpty(profile.getName())) {
      nameText.setText(profile.getName());
      floatNameText.setText(profile.getName());
      // One random index is shared by both letter avatars so their colours match; the letter is
      // the first character of the name. An empty name leaves both letter circles as laid out.
      int position = new Random().nextInt(6);
      String name = profile.getName().substring(0, 1);
      portraitText.setText(name);
      portraitText.setBackgroundColor(avatarColors[position]);
      floatPortraitText.setText(name);
      floatPortraitText.setBackgroundColor(avatarColors[position]);
    }
    if (profile.getMenDianName() != null) {
      branchNameText.setText(profile.getMenDianName());
    }

    if (profile.getService() != null && !TextUtils.isEmpty(profile.getService())) {
      sloganText.setText("“" + profile.getService() + "”");
    } else {
      // An empty slogan hides its whole row rather than showing empty quotes.
      findViewById(R.id.agent_detail_slogan_ll).setVisibility(View.GONE);
    }

    long serviceNum = 0;
    // A null or negative count falls back to 0; a count of 12 shows as 12 followed by the unit
    // character.
    if (profile.getServerCount() != null && profile.getServerCount() >= 0) {
      serviceNum = profile.getServerCount();
    }
    serviceCountText.setText(serviceNum + "人");
    try {
      // A null credit throws here, and the catch shows the zero-rank label; a negative rank skips
      // setLevelStars and leaves the bar as laid out.
      if (profile.getCredit().getCreditRank() >= 0)
        setLevelStars(levelBar, profile.getCredit().getCreditRank());
    } catch (Exception ex) {
      setLevelStars(levelBar, 0);
      ex.printStackTrace();
    }
    try {
      double goodCommentPercent = profile.getCredit().getPositiveRatio();
      // A zero or negative ratio, or a null credit through the catch, shows -- and an empty ring.
      // Otherwise the formatted ratio gets a percent sign and the ring gets the integer part, e.g.
      // 87.6 draws 87.
      if (goodCommentPercent <= 0) {
        commentPercentText.setText("--");
        goodCommentPercent = 0;
      } else {
        commentPercentText.setText(
            Toolkit.formatDistance(Double.valueOf(goodCommentPercent)) + "%");
      }
      goodCommentProgress.setProgress((int) goodCommentPercent);
    } catch (Exception ex) {
      commentPercentText.setText("--");
      goodCommentProgress.setProgress(0);
    }
    // Missing per-star counts default to 0 and show as (0); with no credit object these texts keep
    // their layout values.
    if (profile.getCredit() != null) {
      int oneStar = 0;
      int twoStar = 0;
      int threeStar = 0;
      int forStar = 0;
      int fiveStar = 0;
      if (profile.getCredit().getStarOne() != null) {
        oneStar = profile.getCredit().getStarOne();
      }
      if (profile.getCredit().getStarTwo() != null) {
        twoStar = profile.getCredit().getStarTwo();
      }
      if (profile.getCredit().getStarThree() != null) {
        threeStar = profile.getCredit().getStarThree();
      }
      if (profile.getCredit().getStarFour() != null) {
        forStar = profile.getCredit().getStarFour();
      }
      if (profile.getCredit().getStarFive() != null) {
        fiveStar = profile.getCredit().getStarFive();
      }
      starOneText.setText("(" + oneStar + ")");
      starTwoText.setText("(" + twoStar + ")");
      starThreeText.setText("(" + threeStar + ")");
      starFourText.setText("(" + forStar + ")");
      starFiveText.setText("(" + fiveStar + ")");
    }
    // The page starts with three history items.
    loadHistory(3);
  }

  /**
   * Shows the first count items of the history, clamped to the list size; asking for more than
   * exist hides the load-more row. With 7 items, 3 are shown; a click asks for 8, which clamps to
   * 7 and hides the row. An empty or missing list hides the whole history section. The adapter is
   * made once and later gets a new sublist, and the list height is refit to its content on each
   * call.
   */
  private void loadHistory(int count) {
    int size = 0;
    if (profile.getSeverList() != null)
      size = profile.getSeverList().size();
    if (count > size) {
      findViewById(R.id.ll_load_more_history).setVisibility(View.GONE);
      count = size;
    }
    loadedCount = count;
    if (count > 0) {
      List<AgentProfileVo.ServerHistoryItem> history = profile.getSeverList().subList(0, count);
      if (historyAdapter == null) {
        historyAdapter = new AgentHistoryAdapter(getActivity2(), history);
        serviceHistoryList.setAdapter(historyAdapter);
      } else {
        historyAdapter.setHistory(history);
        historyAdapter.notifyDataSetChanged();
      }
    } else {
      findViewById(R.id.agent_detail_service_history_ll).setVisibility(View.GONE);
    }

    serviceHistoryList.fitHeightToContent();
  }

  /**
   * 根据经纪人等级设置显示星星的数量
   */
  private void setLevelStars(RatingBar levelBar, int rank) {
    // Rank 0 swaps the bar for a text label.
    if (rank == 0) {
      findViewById(R.id.agent_detail_level_tx).setVisibility(View.VISIBLE);
      levelBar.setVisibility(View.GONE);
    } else {
      Drawable drawable = getResources().getDrawable(R.drawable.icon_level01);
      // Rank splits into a tier of five stars each and a star count, with exact multiples of five
      // kept in the lower tier at five stars. Rank 7 gives tier 1 and 2 stars, rank 10 gives tier
      // 1 and 5 stars, rank 25 gives tier 4 and 5 stars.
      int level = rank / 5;
      int rankNow = rank % 5;
      if (rankNow == 0 && rank != 0) {
        rankNow = 5;
        level--;
      }
      // Tiers 0 to 4 pick icon_level01 to icon_level05; a tier above 4, from rank 26 up, matches
      // no case and keeps icon_level01.
      switch (level) {
        case 4:
          drawable = getResources().getDrawable(R.drawable.icon_level05);
          break;
        case 3:
          drawable = getResources().getDrawable(R.drawable.icon_level04);
          break;
        case 2:
          drawable = getResources().getDrawable(R.drawable.icon_level03);
          break;
        case 1:
          drawable = getResources().getDrawable(R.drawable.icon_level02);
          break;
        case 0:
          drawable = getResources().getDrawable(R.drawable.icon_level01);
          break;
      }
      // The cast requires these level icons to be bitmap drawables.
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      float[] outerR = new float[]{5, 5, 5, 5, 5, 5, 5, 5};

      Drawable[] drawableList = new Drawable[3];
      for (int i = 0; i < 3; i++) {
        RoundRectShape rectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawabl = new ShapeDrawable(rectShape);
        // The shader repeats the star bitmap horizontally and clamps it vertically, so one icon
        // tiles into a row of stars.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        shapeDrawabl.getPaint().setShader(shader);

        // need to be cropped for to provide foregroud
        ClipDrawable d2 = new ClipDrawable(shapeDrawabl, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // Layer 0 is the full unclipped row; layers 1 and 2 are clipped from the left by the
        // drawable level, which gives the progress drawable its three layers.
        if (i == 0) {
          drawableList[i] = shapeDrawabl;
        } else {
          drawableList[i] = d2;
        }
      }
      LayerDrawable layerDrawable = new LayerDrawable(drawableList);
      RelativeLayout.LayoutParams params =
          (RelativeLayout.LayoutParams) levelBar.getLayoutParams();
      // The bar is sized to exactly rankNow icon widths, e.g. 3 stars of a 20-pixel icon make it
      // 60 pixels wide.
      params.width = rankNow * bitmap.getWidth();
      levelBar.setLayoutParams(params);
      levelBar.setProgressDrawable(layerDrawable);
      // As an indicator, the bar only displays the level and ignores touches.
      levelBar.setIsIndicator(true);
    }
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    int id = v.getId();
    if (id == R.id.ll_load_more_history) {
      //加载更多
      int count = loadedCount + 5;
      loadHistory(count);
    }
    if (id == R.id.ll_call) {
      //call tel
      String phone = profile.getPhone400();
      // No dialog opens for a null or empty number; otherwise a confirm dialog carries the number.
      if (phone != null && !"".equals(phone)) {
        AgentProfileDialog dialog = new AgentProfileDialog(this,
            "确认拨打" + phone + "?", "", "取消", "确定", phone);
        dialog.show(activity.getSupportFragmentManager(), "");
      }
    }
  }

  /**
   * Built at construction, before onCreate, so the LoadingController receives a live retry task.
   */
  protected Runnable retryTask = new AgentProfileRefreshTask(this);
}
