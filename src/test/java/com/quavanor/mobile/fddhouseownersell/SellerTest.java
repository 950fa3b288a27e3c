/*
 * Runs the house seller's flows through the app's screens under Robolectric. The dashboard, the
 * publishing wizard, editing a listing, answering bookings, fans and group sending are all
 * covered. Each test starts with start, signs in by the password screen or by storing an SMS
 * login, and drives the screens with AppRunner clicks. It then checks the result on the server
 * with call, which sends its own HTTP requests with a token from token or buyerToken. Screens that
 * finish with a result are joined back to their caller by returnResult. Slower server answers are
 * waited out with until.
 */
package com.quavanor.mobile.fddhouseownersell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavanor.mobile.fddhouseownersell.activity.HouseFansActivity;
import com.quavanor.mobile.fddhouseownersell.activity.SellerBookingDetailsActivity;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishInfo;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishInfoDetails;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishInfoDetails2;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishMain;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishOwnerVoice;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishSearchBlock;
import com.quavanor.mobile.fddhouseownersell.activity.housePublish.ActivityHousePublishSupportDetails;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.widget.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Each test needs a fresh AppRunner from start. The tests also rely on the shared house 9003 with
 * the owner's asking price of 720.
 */
@RunWith(RobolectricTestRunner.class)
public class SellerTest {

    // ------------------------------------------------------------------ jobs

    /** The dashboard shows the seller's house and its bookings; the price is edited there. */
    @Test
    public void dashboardShowsHouseBookingsAndEditsPrice() throws Exception {
        AppRunner run = start();
        // This buyer's booking is the one whose name is looked for on the dashboard further down.
        buyerBooks("13900000801", 9003, "孙");
        // the newest booking, made through an agent: the list's first row, with the agent's level stars
        call("POST", "/appointments/", buyerToken("13900000807"), "{\"house_id\":9003,\"appointment_people_name\":\"郑\",\"agent_type\":1,"
                + "\"appointment_time_start\":\"2026-12-20 10:00\"}");
        // Password login lands on the dashboard only after loaded has waited for a house to be
        // bound.
        Activity d = dashboardByLogin(run, "13800000002");
        assertTrue(d instanceof ActivityHousePublishMain);
        assertNotNull(AppRunner.findText(d, "张明"));
        ((RefreshLayout) d.findViewById(R.id.refresh_layout)).getContentListView().setSelection(2);
        run.settle();
        // the house (its header may be scrolled out of the list) and the buyer's booking
        assertEquals("720", ((ActivityHousePublishMain) d).houses.get(0).getExpectPrice());
        assertEquals("汤臣豪园", ((ActivityHousePublishMain) d).houses.get(0).getCellName());
        assertNotNull(AppRunner.findText(d, "孙"));
        ((RefreshLayout) d.findViewById(R.id.refresh_layout)).getContentListView().setSelection(0);
        run.settle();
        run.click(d.findViewById(R.id.ll_xiugai));
        // The price dialog sits in the framework FragmentManager under an empty tag, and its
        // content is the fragment's own view.
        View dialog = ((android.app.DialogFragment) d.getFragmentManager().findFragmentByTag("")).getView();
        ((EditText) dialog.findViewById(R.id.et_xiugai)).setText("730");
        run.click(dialog.findViewById(R.id.tv_enter));
        assertEquals("730", ((ActivityHousePublishMain) d).houses.get(0).getExpectPrice());
        // The server must report 730 too, which proves the edit was sent and not only shown.
        assertEquals(730.0, house(9003, "13800000002").get("expect_price").getAsDouble(), 0);
        // Puts the price back to 720, the value dashboardRefusesZeroPrice expects to find
        // unchanged.
        call("PUT", "/owner/house/9003/price/720?price=720", token("13800000002"), null);
    }

    /** The price rule: a price of 0 is refused before any request. */
    @Test
    public void dashboardRefusesZeroPrice() throws Exception {
        AppRunner run = start();
        Activity d = dashboardByLogin(run, "13800000002");
        run.click(d.findViewById(R.id.ll_xiugai));
        View dialog = ((android.app.DialogFragment) d.getFragmentManager().findFragmentByTag("")).getView();
        ((EditText) dialog.findViewById(R.id.et_xiugai)).setText("0");
        run.click(dialog.findViewById(R.id.tv_enter));
        // The zero price is refused with a toast.
        assertEquals("价格必须大于0", ShadowToast.getTextOfLatestToast());
        // The server still holding 720 shows that no request was made.
        assertEquals(720.0, house(9003, "13800000002").get("expect_price").getAsDouble(), 0);
    }

    /** A new seller without houses is led through the wizard; the house is then on the dashboard and for buyers. */
    @Test
    public void publishHouseThroughWizard() throws Exception {
        AppRunner run = start();
        // This number has no houses yet, so the sell entry opens the wizard instead of the
        // dashboard.
        storeLogin("13900000802");
        Activity a = run.launch();
        // The text's parent is tapped because the menu item's container, not the label, takes the
        // click.
        run.click((View) AppRunner.findText(a, "卖房").getParent());
        Activity info = until(run, x -> x instanceof ActivityHousePublishInfo);
        assertTrue(String.valueOf(info), info instanceof ActivityHousePublishInfo);
        ((EditText) info.findViewById(R.id.et_owner_name)).setText("周");
        Activity search = run.click(info.findViewById(R.id.tv_block_name));
        assertTrue(search instanceof ActivityHousePublishSearchBlock);
        ((EditText) search.findViewById(R.id.edit_input)).setText("汤臣");
        run.settle();
        // The tap selects the community, and returnResult carries the choice back into the info
        // screen.
        run.click(rowOf(search, "汤臣豪园"));
        returnResult(run, info, search);
        submitWizard(run, info, true);
        // Exactly one house must now belong to this owner.
        JsonArray mine = call("GET", "/owner/house/list", token("13900000802"), null).getAsJsonArray("data");
        assertEquals(1, mine.size());
        long id = mine.get(0).getAsJsonObject().get("house_id").getAsLong();
        // The public search is called without a token, so the new house must be visible to any
        // buyer.
        JsonArray forBuyers = call("GET", "/search?city_id=121&house_ids=" + id, null, null).getAsJsonObject("data").getAsJsonArray("records");
        assertEquals(id, forBuyers.get(0).getAsJsonObject().get("fangyuan_id").getAsLong());
        // and the dashboard now shows it
        Activity d = loaded(run, run.click((View) AppRunner.findText(run.launch(), "卖房").getParent()));
        assertEquals("560", ((ActivityHousePublishMain) d).houses.get(0).getExpectPrice());
        // a second house in a community that the search does not know, typed by hand
        info = run.launch(new Intent(d, ActivityHousePublishInfo.class));
        ((EditText) info.findViewById(R.id.et_owner_name)).setText("周");
        search = run.click(info.findViewById(R.id.tv_block_name));
        ((EditText) search.findViewById(R.id.edit_input)).setText("周家新村");
        run.settle();
        // When the search finds nothing, the add row takes the typed name as a new community. An
        // address must then be entered by hand.
        run.click(search.findViewById(R.id.ll_add));
        returnResult(run, info, search);
        ((EditText) info.findViewById(R.id.et_block_address)).setText("浦东新区周家路1号");
        // No estimate is asked for here.
        submitWizard(run, info, false);
        mine = call("GET", "/owner/house/list", token("13900000802"), null).getAsJsonArray("data");
        assertEquals(2, mine.size());
        // The hand-typed house is listed second, after the first one.
        assertEquals("周家新村", mine.get(1).getAsJsonObject().get("cell_name").getAsString());
    }

    /** Edit a listing: owner voice uploaded, sale paused, house deleted. */
    @Test
    public void editListingVoicePauseDelete() throws Exception {
        AppRunner run = start();
        storeLogin("13900000803");
        // The house is created directly on the server, so the test starts from an existing listing
        // instead of going through the wizard.
        long id = call("POST", "/owner/house", token("13900000803"),
                "{\"cell_id\":502,\"area\":70,\"expect_price\":400,\"shi\":2,\"ting\":1,\"wei\":1,\"on_floor\":3,\"all_floor\":6,"
                + "\"building_no\":\"2\",\"room_no\":\"301\",\"year_type\":3,\"has_loan\":false,\"is_only\":true,\"suggest_look_house_time\":\"1\"}")
                .getAsJsonObject("data").get("house_id").getAsLong();
        Activity a = run.launch();
        Activity d = loaded(run, run.click((View) AppRunner.findText(a, "卖房").getParent()));
        Activity support = run.click(d.findViewById(R.id.ll_item_tiaozhuan));
        assertTrue(String.valueOf(support), support instanceof ActivityHousePublishSupportDetails);
        assertTrue(AppRunner.texts(support).toString(), AppRunner.texts(support).containsAll(java.util.Arrays.asList("2号301室", "70平")));

        Activity voice = run.click(support.findViewById(R.id.ll_owner));
        assertTrue(String.valueOf(voice), voice instanceof ActivityHousePublishOwnerVoice);
        // Robolectric's recorder writes nothing: the clip that a device would record is put in place.
        File clip = new File(CustomerApplication.getInstance().getExternalCacheDir(), "voice.mp4");
        // The file only has to exist with some content. 2048 zero bytes are enough.
        Files.write(clip.toPath(), new byte[2048]);
        // Registers a 3000 ms duration for that path, so a player reading the clip finds a 3
        // second length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View record = voice.findViewById(R.id.record);
        long t = SystemClock.uptimeMillis();
        // Press and release are stamped 3000 ms apart to act as a hold of the record button for
        // the clip's length.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 0, 0, 0));
        run.click(voice.findViewById(R.id.save));
        JsonObject att = house(id, "13900000803").getAsJsonArray("attachments").get(0).getAsJsonObject();
        // The 3000 ms clip must be stored with a length of 3, in whole seconds.
        assertEquals(3, att.get("length").getAsInt());
        assertTrue(att.get("url").getAsString().endsWith(".mp4"));
        returnResult(run, support, voice);

        run.click(support.findViewById(R.id.tv_pause));
        run.click(dialogButton(support, "pauseHouse", R.id.tv_enter));
        // Confirming the pause dialog must leave the house with status 2 on the server.
        assertEquals(2, house(id, "13900000803").get("status").getAsInt());
        run.click(support.findViewById(R.id.tv_delete));
        // Clicked directly and not through run.click. The result is the home Intent picked up
        // below, not a screen that run hands back.
        dialogButton(support, "sellHouse", R.id.tv_enter).performClick();
        Intent home = null;
        // Polls up to 50 times at 100 ms, about 5 seconds, idling the main looper each time until
        // some started Intent appears.
        for (int i = 0; i < 50 && home == null; i++) {
            Thread.sleep(100);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // String.valueOf turns a missing Intent into "null", so a timeout fails as a readable
        // mismatch and not as a NullPointerException.
        assertEquals("fdd-customer://home_page", String.valueOf(home == null ? null : home.getData()));
        // After the delete, the owner's list on the server is empty.
        assertEquals(0, call("GET", "/owner/house/list", token("13900000803"), null).getAsJsonArray("data").size());
    }

    /** Edit a listing: viewing times saved with no field in focus, a photo from the camera roll uploaded, direction tags stored, preview shown. */
    @Test
    public void editListingAlbumTagsPreview() throws Exception {
        AppRunner run = start();
        storeLogin("13900000804");
        long id = call("POST", "/owner/house", token("13900000804"),
                "{\"cell_id\":502,\"area\":88,\"expect_price\":500,\"shi\":3,\"ting\":1,\"wei\":1,\"on_floor\":4,\"all_floor\":6,"
                + "\"building_no\":\"5\",\"room_no\":\"402\",\"year_type\":3,\"has_loan\":false,\"is_only\":true,\"suggest_look_house_time\":\"工作日白天\"}")
                .getAsJsonObject("data").get("house_id").getAsLong();
        Activity a = run.launch();
        Activity d = loaded(run, run.click((View) AppRunner.findText(a, "卖房").getParent()));
        Activity support = run.click(d.findViewById(R.id.ll_item_tiaozhuan));
        Activity times = run.click(support.findViewById(R.id.ll_house_look_info));
        assertTrue(String.valueOf(times), times instanceof ActivityHousePublishInfoDetails2);
        run.click(times.findViewById(R.id.tv_weekEndDay));
        // No field is focused before submit here, unlike submitWizard.
        run.click(times.findViewById(R.id.bt_submit));
        // The tapped weekend option is appended, after a full-width comma, to the time the house
        // was created with.
        assertEquals("工作日白天，周末白天", house(id, "13900000804").get("suggest_look_house_time").getAsString());
        returnResult(run, support, times);

        Activity tag = run.click(support.findViewById(R.id.ll_tags));
        run.click(tag.findViewById(R.id.ll_direction));
        // The direction choices appear in a plain dialog's list, and row 1 is the one chosen.
        android.widget.ListView lv = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        run.click(lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv));
        run.click(tag.findViewById(R.id.btn));
        run.click(tag.findViewById(R.id.save));
        JsonObject h = house(id, "13900000804");
        assertEquals("南", h.get("house_direction").getAsString());
        // Picking that direction must also set is_south on the server.
        assertTrue(h.get("is_south").getAsBoolean());
        returnResult(run, support, tag);

        // The camera roll: one picture on the device, as the media store lists it.
        File pic = new File(CustomerApplication.getInstance().getExternalFilesDir(null), "DCIM/room.png");
        pic.getParentFile().mkdirs();
        try (OutputStream out = new java.io.FileOutputStream(pic)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The columns are the ones the album reads. Width and height match the 8x8 bitmap, and
        // orientation 0 means no rotation.
        MediaRoll.cursor = new android.database.MatrixCursor(new String[]{"_id", "_data", "orientation", "width", "height"});
        MediaRoll.cursor.addRow(new Object[]{1, pic.getAbsolutePath(), 0, 8, 8});
        // Registers MediaRoll under the media authority, so the album's queries get the cursor
        // above.
        org.robolectric.Robolectric.setupContentProvider(MediaRoll.class, "media");
        Activity choose = run.click(support.findViewById(R.id.ll_photo));
        android.widget.GridView grid = (android.widget.GridView) choose.findViewById(R.id.photo_layout);
        // The grid's last cell is tapped; that tap leads to the album, taken as the current
        // screen.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        run.settle();
        Activity album = run.current();
        android.widget.GridView roll = (android.widget.GridView) album.findViewById(R.id.photo_layout);
        // The first picture's choose box is ticked, then enter confirms the selection.
        run.click(roll.getAdapter().getView(0, null, roll).findViewById(R.id.item_choose));
        run.click(album.findViewById(R.id.album_choose_enter));
        returnResult(run, choose, album);
        // the photo opened before the loader has kept a copy: the load reports its progress on the page
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        // The photo's own cell is now first in the grid, and tapping it opens the single-photo
        // screen.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity gallery = run.settle();
        // the photo shows and gets a description, which is saved with it
        android.widget.ImageView photo = (android.widget.ImageView) gallery.findViewById(R.id.image);
        // Waits for the load, which runs off the main thread, to set a drawable.
        until(run, x -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());
        run.click(gallery.findViewById(R.id.tv_description));
        ((EditText) dialogButton(gallery, "imagedescription", R.id.et_image_description)).setText("朝南客厅");
        run.click(dialogButton(gallery, "imagedescription", R.id.tv_enter));
        assertEquals("朝南客厅", ((TextView) gallery.findViewById(R.id.tv_description)).getText().toString());
        run.click(gallery.findViewById(R.id.back_view));
        // The description goes back to the choose screen with the result, and submitting there
        // uploads the photo with it.
        returnResult(run, choose, gallery);
        run.click(choose.findViewById(R.id.tv_submit));
        returnResult(run, support, choose);
        JsonArray imgs = house(id, "13900000804").getAsJsonArray("images");
        assertEquals(1, imgs.size());
        String url = imgs.get(0).getAsJsonObject().get("url").getAsString();
        // The stored URL must end in .jpg, even though the file on the device was a PNG.
        assertTrue(url, url.endsWith(".jpg"));
        assertEquals("朝南客厅", imgs.get(0).getAsJsonObject().get("image_describe").getAsString());

        Activity preview = run.click(AppRunner.findText(support, "预览"));
        // The preview must show the created layout, area, room and the through-south label, each
        // as one text.
        assertTrue(AppRunner.texts(preview).toString(), AppRunner.texts(preview).containsAll(java.util.Arrays.asList("3室1厅 88平米", "5号402室", "南北通透")));
    }

    /** The seller agrees to one booking; another, answered "time not suitable", is then removed. */
    @Test
    public void sellerBookingDetailAgreeAndRemove() throws Exception {
        AppRunner run = start();
        long removed = buyerBooks("13900000806", 9003, "吴");
        // Booked last, this one is the newest and therefore the list's first row.
        long agreed = buyerBooks("13900000804", 9003, "钱"); // the newest booking: the list's first row
        Activity d = dashboardByLogin(run, "13800000002");
        // rowOf finds the list row that shows the buyer's name, and the tap goes to the row's
        // detail link.
        Activity detail = run.click(rowOf(d, "钱").findViewById(R.id.ll_maijia_jingjiren));
        assertTrue(String.valueOf(detail), detail instanceof SellerBookingDetailsActivity);
        assertNotNull(AppRunner.findText(detail, "买家钱先生"));
        run.click(detail.findViewById(R.id.booking_agree_button));
        assertNotNull(AppRunner.findText(detail, "业主已同意"));
        // The server's status for the booking must follow the button.
        assertEquals("AGREE_APPOINT", booking(agreed).get("status").getAsString());

        // the second one through the Intent that the dashboard row builds (the row may be below the screen)
        detail = run.launch(new Intent(d, SellerBookingDetailsActivity.class).putExtra("appointment_id", removed));
        // The delay button answers that the time is not suitable; the server records INOPPORTUNE.
        run.click(detail.findViewById(R.id.booking_delay_button));
        assertEquals("INOPPORTUNE", booking(removed).get("status").getAsString());
        run.click(AppRunner.findText(detail, "移除订单"));
        run.click(dialogButton(detail, "delete", R.id.dialog_alert_positive));
        // The removed booking must no longer appear among the house's processing bookings. A page
        // size of 50 makes sure it is not merely on a later page.
        for (com.google.gson.JsonElement e : call("GET", "/appointments/owner/list?house_id=9003&status=processing&page_index=0&page_size=50",
                token("13800000002"), null).getAsJsonArray("data")) {
            assertTrue(e.getAsJsonObject().get("appointment_id").getAsLong() != removed);
        }
    }

    /** A buyer who keeps the house shows among its fans. */
    @Test
    public void houseFansListsBuyerWhoKeptHouse() throws Exception {
        AppRunner run = start();
        // A buyer keeps house 9003 through the API, so the fans screen has someone to list.
        call("POST", "/users/collects", buyerToken("13900000805"), "{\"house_id\":\"9003\"}");
        Activity d = dashboardByLogin(run, "13800000002");
        Activity fans = run.click(d.findViewById(R.id.ll_fans));
        assertTrue(String.valueOf(fans), fans instanceof HouseFansActivity);
        // The fan is shown by username.
        assertNotNull(AppRunner.findText(fans, "用户0805"));
        Activity support = run.click(d.findViewById(R.id.ll_item_tiaozhuan));
        assertTrue(String.valueOf(support), support instanceof ActivityHousePublishSupportDetails);
        // The room label checks that the support screen opened on house 9003.
        assertNotNull(AppRunner.texts(support).toString(), AppRunner.findText(support, "2号801室"));
    }

    /**
     * The dashboard's group-send button opens the house's viewing settings; once saved, the
     * dashboard shows the agents nearby and sends them the message.
     */
    @Test
    public void groupSendAfterViewingSettings() throws Exception {
        AppRunner run = start();
        Activity d = dashboardByLogin(run, "13800000002");
        run.click(d.findViewById(R.id.ll_qunfa));
        // until waits for the viewing-times screen, since the button may first need the
        // dashboard's house loaded.
        Activity next = until(run, x -> x instanceof ActivityHousePublishInfoDetails2);
        assertTrue(String.valueOf(next), next instanceof ActivityHousePublishInfoDetails2);
        run.click(next.findViewById(R.id.tv_weekDay));
        // Submit only goes through with a view in focus, so the focus is set first.
        focus(next, R.id.bt_submit);
        run.click(next.findViewById(R.id.bt_submit));
        // Waits until the dashboard itself shows again, with the group-send dialog attached.
        Activity back = until(run, x -> x == d && ((FragmentActivity) x).getSupportFragmentManager().findFragmentByTag("groupSend") != null);
        // The agent count comes from the server, so the title is checked against that answer and
        // not a fixed number.
        int near = call("GET", "/agent/nearby_count?house_id=9003", null, null).get("data").getAsInt();
        assertEquals("附近有" + near + "位经纪人", ((TextView) dialogButton(back, "groupSend", R.id.tv_title)).getText().toString());
        ((EditText) dialogButton(back, "groupSend", R.id.et_description)).setText("欢迎带客看房");
        run.click(dialogButton(back, "groupSend", R.id.tv_enter));
        JsonObject h = house(9003, "13800000002");
        // Sending must set both the flag and the message on the server.
        assertTrue(h.get("group_send").getAsBoolean());
        assertEquals("欢迎带客看房", h.get("group_send_content").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** A later run in Shanghai (with the city's centre, as the city list gives it), nobody logged in yet. */
    private static AppRunner start() throws Exception {
        // The city's coordinates are set by hand for the nearby-agents and estimate requests.
        AppRunner run = AppRunner.start().laterRun();
        // UserPreferences is pointed at the application first, so storeLogin and the city writes
        // have a context to store into.
        UserPreferences.appContext = RuntimeEnvironment.getApplication();
        CityVo city = AppPrefs.getCityVo();
        city.setLat(31.2304);
        city.setLng(121.4737);
        AppPrefs.setCityVo(city);
        return run;
    }

    /** The wizard from the community screen on: the house, its price (estimated where asked), the viewing times, submit. */
    private static void submitWizard(AppRunner run, Activity info, boolean estimate) {
        // The first step needs the owner name and community already filled in on info.
        Activity details = run.click(info.findViewById(R.id.btn_submit));
        assertTrue(String.valueOf(details), details instanceof ActivityHousePublishInfoDetails);
        ((EditText) details.findViewById(R.id.et_building_num)).setText("3");
        ((EditText) details.findViewById(R.id.et_room_num)).setText("801");
        ((EditText) details.findViewById(R.id.et_floor_num)).setText("8");
        ((EditText) details.findViewById(R.id.et_floor_sum)).setText("18");
        ((EditText) details.findViewById(R.id.et_room_size)).setText("88");
        // Each picker is opened with a text field focused, so the value just typed is taken before
        // the dialog shows.
        focus(details, R.id.et_room_size);
        run.click(details.findViewById(R.id.ll_choose_room));
        run.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_and_update));
        focus(details, R.id.et_room_size);
        run.click(details.findViewById(R.id.ll_choose_year));
        // The over-five-years option is picked in the year dialog.
        run.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_over_five));
        if (estimate) {
            focus(details, R.id.et_room_size);
            run.click(details.findViewById(R.id.tv_estimate));
            // With 88 square metres in the searched community, the server's estimate must show as
            // 546. The test then overrides it with its own price.
            assertEquals("546", ((TextView) details.findViewById(R.id.tv_estimate_price)).getText().toString());
        }
        ((EditText) details.findViewById(R.id.et_price)).setText("560");
        focus(details, R.id.et_price);
        Activity details2 = run.click(details.findViewById(R.id.bt_submit));
        assertTrue(String.valueOf(details2), details2 instanceof ActivityHousePublishInfoDetails2);
        run.click(details2.findViewById(R.id.tv_weekDay));
        focus(details2, R.id.bt_submit);
        run.click(details2.findViewById(R.id.bt_submit));
        // Success is shown as a sellHouse dialog on the second step, not as a new screen.
        assertEquals("委托卖房成功", ((TextView) dialogButton(details2, "sellHouse", R.id.dialog_title)).getText().toString());
    }

    /** From the home menu 卖房 through the app's password login to the seller dashboard. */
    private static Activity dashboardByLogin(AppRunner run, String mobile) {
        Activity a = run.launch();
        Activity login = run.click((View) AppRunner.findText(a, "卖房").getParent());
        // Switches the login screen to password mode. All seller accounts here use 123456.
        run.click(login.findViewById(R.id.pwLogin));
        ((EditText) login.findViewById(R.id.et1)).setText(mobile);
        ((EditText) login.findViewById(R.id.et2)).setText("123456");
        return loaded(run, run.click(login.findViewById(R.id.btn)));
    }

    /** The dashboard once its house list has come and a house is bound. */
    private static Activity loaded(AppRunner run, Activity d) {
        // Any other screen passes at once, so a failed login is returned as it is. The dashboard
        // passes only once houseId is non-zero.
        return until(run, a -> !(a instanceof ActivityHousePublishMain) || ((ActivityHousePublishMain) a).houseId != 0);
    }

    /** Settles until the screen that shows meets the condition, or a few seconds have passed. */
    private static Activity until(AppRunner run, java.util.function.Predicate<Activity> shows) throws RuntimeException {
        // Gives up after 10 retries of 200 ms plus a settle each, about 2 seconds. It returns the
        // last screen whether or not the condition held, so callers must assert.
        Activity a = run.settle();
        for (int i = 0; i < 10 && !shows.test(a); i++) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            a = run.settle();
        }
        return a;
    }

    /** An SMS login of our own user, stored as LoginSuccessCallback stores the server's answer. */
    private static void storeLogin(String mobile) throws Exception {
        // Stores the same five keys the app keeps on login, including the avatar, so screens
        // opened afterwards treat the user as signed in.
        JsonObject u = smsLogin(mobile);
        UserPreferences.putInt2("FLAG_USER_ID", u.get("user_id").getAsInt());
        UserPreferences.putString2("FLAG_USER_TOKEN", u.get("token").getAsString());
        UserPreferences.putString2("FLAG_USER_MOBILE", u.get("mobile").getAsString());
        UserPreferences.putString2("FLAG_USER_AVTAR", u.get("avatar").getAsString());
        UserPreferences.putString2("FLAG_USER_NAME", u.get("username").getAsString());
    }

    private static JsonObject smsLogin(String mobile) throws Exception {
        // Asks for a code first, then logs in with the code the server recorded for that number.
        call("POST", "/users/auth_code", null, "{\"mobile\":\"" + mobile + "\",\"type\":\"login\"}");
        return call("POST", "/users/login", null, "{\"mobile\":\"" + mobile + "\",\"is_auth_login\":1,\"auth_code\":\""
                + server.Server.lastSmsCode(mobile) + "\"}").getAsJsonObject("data");
    }

    private static String buyerToken(String mobile) throws Exception {
        return smsLogin(mobile).get("token").getAsString();
    }

    private static String token(String mobile) throws Exception {
        // Numbers starting with 139 are buyers and log in by SMS. Any other number is a seller
        // with password 123456.
        if (mobile.startsWith("139")) {
            return buyerToken(mobile);
        }
        return call("POST", "/users/login", null, "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** A buyer of our own books a house directly; returns the appointment id. */
    private static long buyerBooks(String mobile, long houseId, String name) throws Exception {
        // The body sends a name, a gender and a time-period flag. The appointment id from the
        // answer is what booking and the detail Intent take.
        return call("POST", "/appointments/", buyerToken(mobile), "{\"house_id\":" + houseId + ",\"appointment_people_name\":\""
                + name + "\",\"appointment_people_gender\":1,\"match_appointment_time_period\":1}")
                .getAsJsonObject("data").get("appointment_id").getAsLong();
    }

    /** The owner's view of one booking on the server. */
    private static JsonObject booking(long id) throws Exception {
        // Always read with the seller account, since it owns house 9003 that all these bookings
        // are for.
        return call("GET", "/appointments/owner/" + id, token("13800000002"), null).getAsJsonObject("data").getAsJsonObject("appointment_detail");
    }

    /** The owner's view of one house on the server. */
    private static JsonObject house(long id, String ownerMobile) throws Exception {
        // Both the house id and the owner's number are needed, because the endpoint answers with
        // the logged-in owner's view of the house.
        return call("GET", "/owner/house/" + id, token(ownerMobile), null)
                .getAsJsonObject("data");
    }

    /** One request to the server replacement as another client would send it; returns the envelope. */
    private static JsonObject call(String method, String path, String token, String body) throws Exception {
        // A fresh connection per call. The token goes in a Token header, and a body, when given,
        // is sent as UTF-8 JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Token", token);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException on an HTTP error status, so a refused call fails
        // the test. A success is parsed as one JSON object.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private static void returnResult(AppRunner run, Activity to, Activity from) {
        // Robolectric does not pass results back on finish. This feeds the result code and Intent
        // to the starting screen, then settles so its handler runs.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        run.settle();
    }

    /** A view of a dialog that the screen shows under the given tag. */
    private static View dialogButton(Activity a, String tag, int id) {
        // Looks up the support fragment under the tag and searches its dialog window. It throws if
        // no such fragment or dialog is showing.
        return ((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    /** The field that the user typed in last holds the focus (Robolectric keeps it apart from the views). */
    private static void focus(Activity a, int id) {
        // requestFocus alone is not what getCurrentFocus returns under Robolectric, so the
        // shadow's current focus is set to the same view.
        a.findViewById(id).requestFocus();
        shadowOf(a).setCurrentFocus(a.findViewById(id));
    }

    /** The device's media store, holding the pictures a test puts there. */
    public static class MediaRoll extends android.content.ContentProvider {
        /**
         * Set by a test before the provider is queried. Until then every query returns null.
         */
        static android.database.MatrixCursor cursor;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and sort, and always returns the same cursor.
         */
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return cursor; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The list row that shows the given text. */
    private static View rowOf(Activity a, String text) {
        // Climbs parents until the one directly inside an AbsListView. It throws when the text is
        // missing or not in a list.
        View v = AppRunner.findText(a, text);
        while (!(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
