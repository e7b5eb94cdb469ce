/*
 * Robolectric tests for the employer's store profile screen and the screens that feed it: the
 * field setting editor, the location screen, the comment filter and the sample hotel info. Tests
 * change the seeded employer through me() or the stub server's endpoints and open the profile from
 * a logged-in Home with profile(). They then drive it as a user would: edit() types into a row's
 * input popup, pick() drags a row's scroll picker, tap() clicks list or grid positions and row()
 * reads a row's content back. save() presses save and waits for the confirmation dialog, after
 * which the sent fields are read from the server's employer row. Screens that hand a value back
 * are joined by delivering their started intent to the profile's controller with newIntent.
 */
package com.norsalin.employer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalin.employer.activity.BaseInfoSettingActivity;
import com.norsalin.employer.activity.BaseInfomationActivity;
import com.norsalin.employer.activity.CommentScreenActivity;
import com.norsalin.employer.activity.GetLocationActivity;
import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.activity.HotelInfomationActivity;
import com.norsalin.employer.views.ScrollPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs C1-C5: the store's profile, its photos, and the screens that hand a field or a location back to it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {
    @Before
    public void fresh() throws Exception {
        // Every test seeds from scratch, so field edits made by one test never reach the next.
        server.reset();
    }

    @Test
    public void reviewedProfileLoadsLockedAndItsCityIsTheCommentFilters() throws Exception {
        // The flag is set before the review endpoint is called, and the profile is opened only
        // after the endpoint has answered.
        me().put("confirmFlag", "00");
        try (InputStream in = new URL(server.url() + "Stub_ReviewEmployer?employerId=1").openStream()) {
            // Reading one byte waits for the response, so the review has run on the server before
            // the profile loads.
            in.read();
        }
        BaseInfomationActivity a = profile().get();
        // Contents of the eight list rows in order, ending with the company at 6 and the trade
        // area at 7.
        String[] rows = {"西湖宾馆", "王经理", "13800000001", "hotel@example.com", "浙江省杭州市西湖区湖滨路1号",
                "公交7路湖滨站", "杭州好帮手人力服务", "湖滨"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i], row(a, i));
        }
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.base_info_gridview);
        // The grid has five photo slots; slot 0 holds the seeded license image path.
        assertEquals(5, grid.getCount());
        assertEquals("license/1.png", grid.getItemAtPosition(0));
        // After the review, tapping the company row or a photo opens no popup, while the contact
        // row still opens its input popup.
        tap(a, R.id.base_info_listview, 6);
        tap(a, R.id.base_info_gridview, 1);
        assertNull(latestPopup(a));
        tap(a, R.id.base_info_listview, 1);
        assertTrue(latestPopup(a).isShowing());

        // The filter screen is built on its own; choosing same city and completing puts cityId 1
        // in the started intent.
        CommentScreenActivity filter = Robolectric.buildActivity(CommentScreenActivity.class).setup().get();
        filter.findViewById(R.id.comment_screen_same_city).performClick();
        filter.findViewById(R.id.comment_screen_complete).performClick();
        assertEquals("1", Shadows.shadowOf(filter).getNextStartedActivity().getStringExtra("cityId"));
    }

    @Test
    public void editsPickedCompanyAndAreaAndAnUnplacedAddressAreSaved() throws Exception {
        me().put("confirmFlag", "00");
        final BaseInfomationActivity a = profile().get();
        // Contact and address are typed; with the platform geocoder finding nothing, the address
        // is kept but a not-found toast appears.
        edit(a, 1, "李经理");
        edit(a, 4, "浙江省杭州市西湖区北山路5号");
        waitForToast("没有检索到geo");
        // Dragging to the last company switches the city, so the trade area list is reloaded for
        // it; the reflective wait is for that reload's first area.
        pick(a, 6);
        assertEquals("上海快聘人力服务", row(a, 6));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return "陆家嘴".equals(((List<?>) field(a, "StradareaList")).get(0));
            }
        });
        // The area picker now offers the new city's areas; the last one is chosen.
        pick(a, 7);
        assertEquals("徐家汇", row(a, 7));
        AlertDialog done = save(a);
        JSONObject e = me();
        assertEquals("李经理", e.getString("contact"));
        assertEquals("浙江省杭州市西湖区北山路5号", e.getString("address"));
        assertEquals("2", e.getString("companyId"));
        assertEquals("2", e.getString("cityId"));
        assertEquals("4", e.getString("tradeAreaId"));
        // An address the geocoder could not place is saved with 0.0 for both coordinates, and the
        // confirm flag stays 00.
        assertEquals("0.0", e.getString("locationLng"));
        assertEquals("0.0", e.getString("locationLat"));
        assertEquals("00", e.getString("confirmFlag"));
        // Confirming the sent dialog finishes the profile screen.
        done.findViewById(R.id.btn_alert_confirm_sure).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(shadows = ProfileTest.PlacingGeocoder.class)
    public void aPlacedAddressSavesItsCoordinates() throws Exception {
        me().put("confirmFlag", "00");
        BaseInfomationActivity a = profile().get();
        // The shadow answers only the exact name 杭州西湖区北山路5号, so these coordinates are saved only
        // if the screen geocodes the typed address in that shortened form.
        edit(a, 4, "浙江省杭州市西湖区北山路5号");
        save(a);
        assertEquals("120.14", me().getString("locationLng"));
        assertEquals("30.26", me().getString("locationLat"));
    }

    @Test
    public void refusedInputIsToldAndAnEmptyFieldSavesNothing() throws Exception {
        me().put("confirmFlag", "00");
        // An empty transport route in the seeded row is what makes the final save refuse.
        me().put("transportRoute", "");
        BaseInfomationActivity a = profile().get();
        // An empty contact is refused with a toast and its popup stays open for another try.
        edit(a, 1, "");
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        assertTrue(latestPopup(a).isShowing());
        // An address without the province prefix is refused the same way and row 4 keeps the old
        // address.
        edit(a, 4, "杭州市西湖区北山路5号");
        assertEquals("请输入符合条件的地址", ShadowToast.getTextOfLatestToast());
        assertTrue(latestPopup(a).isShowing());
        assertEquals("浙江省杭州市西湖区湖滨路1号", row(a, 4));
        edit(a, 1, "李经理");
        assertEquals("李经理", row(a, 1));
        // Save checks required fields first: the empty transport route stops it with a toast.
        a.findViewById(R.id.base_info_save).performClick();
        assertEquals("公交路线不能为空", ShadowToast.getTextOfLatestToast());
        // The sleep and looper idle give any background save time to finish, so the absent dialog
        // and unchanged contact show nothing was sent.
        Thread.sleep(500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("王经理", me().getString("contact"));
    }

    @Test
    public void whatHasNotLoadedIsToldAndNotOpenedOrSent() throws Exception {
        me().put("confirmFlag", "00");
        // With city 2's trade areas removed, picking the last company, which is in city 2, loads
        // an empty area list, and tapping the area row only toasts.
        server.state().table("tradeArea").removeIf(area -> "2".equals(area.getString("cityId")));
        final BaseInfomationActivity a = profile().get();
        pick(a, 6);
        waitFor(() -> ((List<?>) field(a, "StradareaList")).isEmpty());
        tap(a, R.id.base_info_listview, 7);
        assertEquals("获取区域信息失败", ShadowToast.getTextOfLatestToast());

        // A profile that opens with city 2 has no areas to send, so its save stops with the same
        // toast.
        me().put("cityId", "2");
        profile().get().findViewById(R.id.base_info_save).performClick();
        assertEquals("获取区域信息失败", ShadowToast.getTextOfLatestToast());

        // Home is opened while the employer still has id 1; changing the id afterwards makes the
        // profile's own load find no employer, which toasts.
        HomeActivity home = loggedInHome();
        me().put("employerId", "99");
        home.findViewById(R.id.home_fragment_main_info).performClick();
        BaseInfomationActivity none = Robolectric.buildActivity(BaseInfomationActivity.class, waitForStart(home))
                .setup().get();
        waitForToast("获取信息失败");
        // Toasts are reset between taps so each assertion sees only that tap's toast; the row and
        // the grid both refuse while no info is loaded.
        ShadowToast.reset();
        tap(none, R.id.base_info_listview, 1);
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(none, R.id.base_info_gridview, 0);
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void croppedPhotoIsUploadedShownAndSaved() throws Exception {
        me().put("confirmFlag", "00");
        BaseInfomationActivity a = profile().get();
        // The shadow records intents started for a result and lets the test feed results back.
        ShadowActivity screen = Shadows.shadowOf(a);
        tap(a, R.id.base_info_gridview, 0);
        // The first popup choice starts the camera, with an output uri in EXTRA_OUTPUT.
        latestPopup(a).getContentView().findViewById(R.id.userinfo_pic).performClick();
        Intent camera = screen.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera returns no data; the next request is started on the output uri the camera was
        // given.
        screen.receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                screen.getNextStartedActivityForResult().intent.getData());

        // The second choice opens the gallery, and its picked uri is passed on to a crop request.
        tap(a, R.id.base_info_gridview, 1);
        latestPopup(a).getContentView().findViewById(R.id.userinfo_loc).performClick();
        Intent gallery = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        screen.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        // The crop returns a 150x150 bitmap in the data extra, which the screen uploads.
        Bitmap cropped = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        ShadowToast.reset();
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitForToast("上传成功");
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.base_info_gridview);
        // Grid slot 1 now holds the server's upload path, digits followed by EmployeeImage1.jpg,
        // and the server keeps non-empty bytes for it.
        String path = (String) grid.getItemAtPosition(1);
        assertTrue(path, path.matches("upload/05/\\d+EmployeeImage1\\.jpg"));
        assertTrue(server.state().files.get(path).length > 0);
        // Saving stores slot 1 as image2 and leaves slot 0's license as image1.
        save(a);
        assertEquals(path, me().getString("image2"));
        assertEquals("license/1.png", me().getString("image1"));
    }

    @Test
    public void settingEditorHandsItsTextBack() throws Exception {
        // The profile is opened first so the editors' returned intents have a controller to be
        // delivered to.
        ActivityController<BaseInfomationActivity> profile = profile();
        BaseInfoSettingActivity phone = setting(2, "联系电话");
        // A five-digit phone is refused with a toast and nothing is started.
        type(phone, R.id.base_info_setting_title_edtext, "12345");
        phone.findViewById(R.id.base_info_setting_complete).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(phone).getNextStartedActivity());

        // Position 0 with its name opens the name editor, titled with the name plus 设置; an empty
        // name is refused.
        BaseInfoSettingActivity name = setting(0, "酒店名称");
        assertEquals("酒店名称设置", text(name, R.id.base_info_setting_title));
        name.findViewById(R.id.base_info_setting_complete).performClick();
        assertEquals("请输入酒店名称", ShadowToast.getTextOfLatestToast());
        type(name, R.id.base_info_setting_title_edtext, "湖畔酒店");
        name.findViewById(R.id.base_info_setting_complete).performClick();
        assertTrue(name.isFinishing());
        // The editor finishes and starts an intent back to the profile; newIntent delivers it, and
        // row 0 shows the new name.
        profile.newIntent(Shadows.shadowOf(name).getNextStartedActivity());
        assertEquals("湖畔酒店", row(profile.get(), 0));
        save(profile.get());
        assertEquals("湖畔酒店", me().getString("employerName"));
    }

    @Test
    public void hotelInfoShowsTheSampleRows() throws Exception {
        // Built without extras, the hotel info screen shows eight sample rows, the last a fixed
        // coordinate text, and five grid entries.
        HotelInfomationActivity hotel = Robolectric.buildActivity(HotelInfomationActivity.class).setup().get();
        AdapterView<?> list = (AdapterView<?>) hotel.findViewById(R.id.hotel_info_listview);
        assertEquals(8, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("酒店名称", ((TextView) first.findViewById(R.id.item_base_info_classname)).getText().toString());
        assertEquals("示例酒店", ((TextView) first.findViewById(R.id.item_base_info_content)).getText().toString());
        View last = list.getAdapter().getView(7, null, list);
        assertEquals("116E 40N", ((TextView) last.findViewById(R.id.item_base_info_content)).getText().toString());
        assertEquals(5, ((AdapterView<?>) hotel.findViewById(R.id.hotel_info_gridview)).getCount());
        // Back finishes the screen.
        hotel.findViewById(R.id.hotel_info_back).performClick();
        assertTrue(hotel.isFinishing());
    }

    @Test
    public void locationLandsInTheProfileAndIsSaved() throws Exception {
        // The seeded trade area 2 must survive a location save.
        me().put("tradeAreaId", "2");
        ActivityController<BaseInfomationActivity> profile = profile();
        // With no last known location, confirming toasts and starts nothing.
        GetLocationActivity none = Robolectric.buildActivity(GetLocationActivity.class).setup().get();
        none.findViewById(R.id.get_location_sure).performClick();
        assertEquals("未获取到位置", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(none).getNextStartedActivity());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(120.15);
        fix.setLatitude(30.28);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) profile.get().getSystemService(Context.LOCATION_SERVICE);
        // The fix is set on the manager before the second location screen is built, since that
        // screen shows the location as soon as it is set up.
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        GetLocationActivity here = Robolectric.buildActivity(GetLocationActivity.class).setup().get();
        assertEquals("120.15°E   30.28°N", text(here, R.id.get_location_text));
        here.findViewById(R.id.get_location_sure).performClick();
        // The location text lands in row 7; saving sends its longitude and latitude while the
        // trade area id stays 2.
        profile.newIntent(Shadows.shadowOf(here).getNextStartedActivity());
        assertEquals("120.15°E   30.28°N", row(profile.get(), 7));
        save(profile.get());
        assertEquals("120.15", me().getString("locationLng"));
        assertEquals("30.28", me().getString("locationLat"));
        assertEquals("2", me().getString("tradeAreaId"));
    }

    /** A platform geocoder that places the one address the profile test types. */
    @Implements(Geocoder.class)
    public static class PlacingGeocoder {
        /**
         * Replaces the listener form of Geocoder.getFromLocationName: the exact name gets one
         * address at 120.14 E 30.26 N, any other name an empty list, and max is ignored.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            Address found = new Address(Locale.CHINA);
            found.setLongitude(120.14);
            found.setLatitude(30.26);
            listener.onGeocode("杭州西湖区北山路5号".equals(name)
                    ? Collections.singletonList(found) : Collections.<Address>emptyList());
        }
    }

    /**
     * The seeded employer's row in the stub server state; tests change it with put() before
     * opening screens and read saved fields back from it afterwards.
     */
    private static JSONObject me() {
        return server.state().find("employer", "employerId", "1");
    }

    /** Opens the store info from Home's tile and waits for the info, the companies and the trade areas. */
    private static ActivityController<BaseInfomationActivity> profile() throws Exception {
        HomeActivity home = loggedInHome();
        home.findViewById(R.id.home_fragment_main_info).performClick();
        final ActivityController<BaseInfomationActivity> c =
                Robolectric.buildActivity(BaseInfomationActivity.class, waitForStart(home)).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both lists are read by reflection, and the wait ends once both fields are set,
                // which is when their loads have been applied.
                return field(c.get(), "companylist") != null && field(c.get(), "tradeArealist") != null;
            }
        });
        return c;
    }

    /**
     * Builds the setting editor directly, passing the row position and the row's name under the
     * keys position and parama.
     */
    private static BaseInfoSettingActivity setting(int position, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseInfoSettingActivity.class);
        return Robolectric.buildActivity(BaseInfoSettingActivity.class,
                intent.putExtra("position", position).putExtra("parama", name)).setup().get();
    }

    /**
     * Reads a private field by name; getDeclaredField looks only at the object's own class, so a
     * field declared in a superclass throws NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Builds a fresh view from the adapter for position i, so it reads the adapter's current data
     * even for rows off screen.
     */
    private static String row(Activity a, int i) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(R.id.base_info_listview);
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.item_base_info_content)).getText().toString();
    }

    /**
     * Clicks position i of the list or grid with that id, using a freshly built view and the
     * position as item id.
     */
    private static void tap(Activity a, int id, int i) {
        AdapterView<?> list = (AdapterView<?>) a.findViewById(id);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /**
     * The latest popup of the whole application, or null if none has been shown; an earlier popup
     * stays latest until a new one opens, which is why callers check isShowing.
     */
    private static PopupWindow latestPopup(Activity a) {
        return Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row, types into its input popup and confirms. */
    private static void edit(Activity a, int i, String text) {
        tap(a, R.id.base_info_listview, i);
        View pop = latestPopup(a).getContentView();
        ((EditText) pop.findViewById(R.id.layout_input_message_input)).setText(text);
        pop.findViewById(R.id.layout_input_message_sure).performClick();
        // Idling the main looper runs what confirming posted, such as toasts and the list update,
        // before the caller asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row, drags its picker to the last entry and confirms. */
    private static void pick(Activity a, int i) {
        tap(a, R.id.base_info_listview, i);
        View pop = latestPopup(a).getContentView();
        ScrollPickerView picker = (ScrollPickerView) pop.findViewById(R.id.item_custom_pickerview_pop_view);
        // Down at y 1000, then move and up at y 0, 50 ms apart: an upward drag of 1000 pixels,
        // meant to carry the wheel to its last entry.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {1000, 0, 0};
        for (int k = 0; k < 3; k++) {
            MotionEvent ev = MotionEvent.obtain(t, t + k * 50, actions[k], 10, ys[k], 0);
            picker.dispatchTouchEvent(ev);
            ev.recycle();
        }
        pop.findViewById(R.id.item_custom_pickerview_pop_button).performClick();
        // Confirming must close the popup.
        assertFalse(latestPopup(a).isShowing());
    }

    /** Saves and waits for the dialog that tells the profile was sent. */
    private static AlertDialog save(Activity a) throws Exception {
        a.findViewById(R.id.base_info_save).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must be the custom confirmation with its sure button, not some other alert.
        assertNotNull(dialog.findViewById(R.id.btn_alert_confirm_sure));
        return dialog;
    }
}
