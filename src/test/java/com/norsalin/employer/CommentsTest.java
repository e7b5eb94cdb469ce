/*
 * Drives the employer app's comment screens under Robolectric against a stub server that is reset
 * before every test. Each test seeds comments, replies and likes through stub calls, then opens
 * screens the way a user would and clicks views. It then polls with waitFor until a condition
 * holds, and checks both the rendered rows and the server's tables. The private helpers at the end
 * build seeds (comment), reach the feed's ListView through the comments tab (feed), and open a
 * seeded comment's detail screen (detail). They also wrap view and screen checks as Callables for
 * waitFor to poll.
 */
package com.norsalin.employer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.norsalin.employer.activity.CommentActivity;
import com.norsalin.employer.activity.CommentScreenActivity;
import com.norsalin.employer.activity.ConmentDetailActivity;
import com.norsalin.employer.activity.HomeActivity;
import com.norsalin.employer.activity.LoginActivity;
import com.norsalin.employer.activity.PictureViewActivity;
import com.norsalin.employer.activity.ReplyCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs G1-G6: the comment feed, like, detail, reply, publish, filter and the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends AppTestBase {
    @Before
    public void fresh() throws Exception {
        // Every test starts from the same seed, so the exact table sizes asserted below, such as
        // the number of commentLike rows, hold.
        server.reset();
    }

    @Test
    public void feedShowsCommentsWithRepliesAndImagesAndPagesIn() throws Exception {
        // These ten older comments fill the first page exactly, so the eleventh comment only
        // arrives after a pull up.
        for (int i = 1; i <= 10; i++) {
            comment("101", "评论" + i, "");
        }
        // This comment is created last, yet it is expected at row 0, so the feed is newest first.
        // Its extra pair gives it one image path, which the image grid count of 1 checks.
        String id = comment("102", "最新的评论", "01", "image1", "comment/1.png");
        // One reply gives this row a reply count of "1" and one entry in its nested reply list.
        stub("Stub_EmployeeReply", "employeeId", "103", "commentId", id, "reply", "说得好");
        // The home screen is built from the Intent that logging in produced, so it runs with that
        // session.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), PHONE, PASSWORD)).setup();
        // Only 10 of the 11 comments show before paging.
        ListView list = feed(home.get(), 10);
        View row = row(list, 0);
        assertEquals("张丽", text(row, R.id.item_comment_username));
        assertEquals("最新的评论", text(row, R.id.item_comment_comment));
        assertEquals("1", text(row, R.id.item_comment_commentnum));
        ListView replies = (ListView) row.findViewById(R.id.item_comment_listview);
        assertEquals("说得好", text(row(replies, 0), R.id.item_comment_child_comment));
        assertEquals(1, ((AdapterView<?>) row.findViewById(R.id.item_comment_gridview)).getAdapter().getCount());
        // A pull down empties the list at once (scrolling it before the answer holds), then shows the first page.
        pullDown((ViewGroup) list.getParent());
        // The swipe comes right after the pull down, before the reload answers, so it must already
        // see the cleared list of 0 rows.
        swipe(list, 300, 250, 100, 100);
        assertEquals(0, list.getCount());
        waitFor(counts(list, 10));
        // A pull up fetches the second page, which appends the oldest comment as row 11.
        pullUp(list);
        waitFor(counts(list, 11));
        assertEquals("评论1", text(row(list, 10), R.id.item_comment_comment));
        // Back from replying to a comment of the second page, the feed loads that page again before it goes to it.
        row(list, 10).findViewById(R.id.item_comment_commentnum_commlayout).performClick();
        // Cycling the controller from pause back to resume is how the test returns from the reply
        // screen. The feed must then hold all 11 rows, not only the first page.
        home.pause().stop().restart().start().resume();
        feed(home.get(), 11);
    }

    @Test
    public void likeAndUnlikeChangeTheCount() throws Exception {
        // Two comments make two rows, and the one created second sits at row 0.
        comment("103", "也点赞我", "");
        String id = comment("101", "点赞我", "");
        // A like by another employee gives row 0 a starting count of 1.
        stub("Stub_EmployeeLike", "employeeId", "102", "commentId", id, "type", "01");
        final ListView list = feed(loggedInHome(), 2);
        assertEquals("1", text(row(list, 0), R.id.item_comment_goodnum));
        // The count text changes only after the server answers, hence the wait.
        row(list, 0).findViewById(R.id.item_comment_commentnum_likelayout).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(text(row(list, 0), R.id.item_comment_goodnum));
            }
        });
        // A liked row marks its like layout as selected, and the table now holds the seeded like
        // plus this one.
        assertTrue(row(list, 0).findViewById(R.id.item_comment_commentnum_likelayout).isSelected());
        assertEquals(2, server.state().table("commentLike").size());
        // A second click on the selected row unlikes it, and the count goes back to 1. The like
        // that remains belongs to employee 102, so the removal took this user's like, not the
        // first row of the table.
        row(list, 0).findViewById(R.id.item_comment_commentnum_likelayout).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(text(row(list, 0), R.id.item_comment_goodnum));
            }
        });
        assertEquals("102", server.state().table("commentLike").get(0).getString("employeeId"));
        assertEquals(1, server.state().table("commentLike").size());
        // Two rows liked before the first answer arrives: each answer counts on its own row.
        row(list, 0).findViewById(R.id.item_comment_commentnum_likelayout).performClick();
        // Worked numbers for this step: row 0 rises from 1 to 2, row 1 rises from 0 to 1, and
        // commentLike grows from 1 row to 3.
        row(list, 1).findViewById(R.id.item_comment_commentnum_likelayout).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(text(row(list, 0), R.id.item_comment_goodnum))
                        && "1".equals(text(row(list, 1), R.id.item_comment_goodnum));
            }
        });
        assertEquals(3, server.state().table("commentLike").size());
    }

    @Test
    public void detailShowsRepliesLikersAndImagesAndLikes() throws Exception {
        // The detail helper returns once the reply list shows its one row.
        final ConmentDetailActivity detail = detail(loggedInHome()).get();
        assertEquals("有图有回复", text(detail, R.id.comment_detail_comment));
        assertEquals("说得好", text(row((ListView) detail.findViewById(R.id.comment_detail_listview), 0),
                R.id.item_comment_detail_comment_content));
        // comment_detail_gridview holds the likers and comment_detail_image_gridview holds the
        // images. The liker grid grows from 1 to 2 when this user likes.
        assertEquals(1, count(detail, R.id.comment_detail_gridview));
        assertEquals(1, count(detail, R.id.comment_detail_image_gridview));
        assertEquals("1", text(detail, R.id.comment_detail_goodnum));
        detail.findViewById(R.id.comment_detail_good_layout).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(text(detail, R.id.comment_detail_goodnum));
            }
        });
        assertEquals(2, count(detail, R.id.comment_detail_gridview));
        assertTrue(detail.findViewById(R.id.comment_detail_good_layout).isSelected());
        // The new like is the second row of commentLike. It is stored under employerId 1, while
        // the seeded like carries an employeeId.
        assertEquals("1", server.state().table("commentLike").get(1).getString("employerId"));
    }

    @Test
    public void replyAppearsInTheDetail() throws Exception {
        // The controller is kept so that the detail screen can be brought back to the front after
        // the reply screen finishes.
        ActivityController<ConmentDetailActivity> controller = detail(loggedInHome());
        final ConmentDetailActivity detail = controller.get();
        detail.findViewById(R.id.comment_detail_comment_layout).performClick();
        ReplyCommentActivity reply = open(Shadows.shadowOf(detail).getNextStartedActivity());
        // The text is padded with spaces, and the reply list is expected to show it trimmed.
        type(reply, R.id.reply_activity_reply_content, "  谢谢分享 ");
        reply.findViewById(R.id.reply_btn_sure).performClick();
        // The reply screen finishes only once its request succeeds.
        waitFor(finished(reply));
        // Resuming the detail screen reloads it. The reply count becomes 2, and the new reply is
        // row 1, after the seeded one, shown under the logged-in employer's name.
        controller.pause().stop().restart().start().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(text(detail, R.id.comment_detail_commentnum));
            }
        });
        assertEquals("谢谢分享", text(row((ListView) detail.findViewById(R.id.comment_detail_listview), 1),
                R.id.item_comment_detail_comment_content));
        assertEquals("西湖宾馆", text(row((ListView) detail.findViewById(R.id.comment_detail_listview), 1),
                R.id.item_comment_detail_comment_username));
    }

    @Test
    public void publishingWithALabelAndAnImageShowsInTheFeed() throws Exception {
        HomeActivity home = loggedInHome();
        // The feed starts empty, so the published comment will be its only row.
        ListView list = feed(home, 0);
        // The publish button is outside the fragment's view, so it is found through the root view.
        list.getRootView().findViewById(R.id.tv_release).performClick();
        final CommentActivity publish = open(Shadows.shadowOf(home).getNextStartedActivity());
        // The label grid is ready once it shows 5 labels. Position 1 is the label that the saved
        // row stores as "02".
        waitFor(counts(publish, R.id.comment_activity_gridview, 5));
        click(publish, R.id.comment_activity_gridview, 1);
        // Position 0 of the image grid opens the picker. The test answers it with a temporary PNG
        // that holds the server's stored image bytes.
        click(publish, R.id.comment_activity_image_gridview, 0);
        Intent pick = Shadows.shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("pick", ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            out.write(server.state().files.get("comment/1.png"));
        }
        Shadows.shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picked image is uploaded right away, before publishing, and the toast confirms it.
        waitForToast("图片上传成功");
        type(publish, R.id.comment_activity_comment_content, "今天的活不错");
        publish.findViewById(R.id.comment_activity_complete).performClick();
        waitFor(finished(publish));
        JSONObject row = server.state().table("comment").get(0);
        assertEquals("02", row.getString("label"));
        // The saved comment's image1 must be a key under which the server stored a file, so it
        // points to the uploaded image.
        assertTrue(server.state().files.containsKey(row.getString("image1")));
        // A pull down reloads the feed, which then holds the one published row.
        pullDown((ViewGroup) list.getParent());
        waitFor(counts(list, 1));
        assertEquals("今天的活不错", text(row(list, 0), R.id.item_comment_comment));
        assertEquals("西湖宾馆", text(row(list, 0), R.id.item_comment_username));
        assertEquals(1, ((AdapterView<?>) row(list, 0).findViewById(R.id.item_comment_gridview)).getAdapter().getCount());
    }

    @Test
    public void refusedInputsAreToldAndNothingIsSent() throws Exception {
        // One real comment gives the reply screen a valid commentId. The final table sizes show
        // that no request changed anything.
        String id = comment("101", "评论", "");
        ReplyCommentActivity reply = Robolectric.buildActivity(ReplyCommentActivity.class,
                new Intent().putExtra("commentId", id)).setup().get();
        // Whitespace only counts as empty. The refusal toast is checked at once, with no wait.
        type(reply, R.id.reply_activity_reply_content, "   ");
        reply.findViewById(R.id.reply_btn_sure).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        CommentActivity publish = Robolectric.buildActivity(CommentActivity.class).setup().get();
        publish.findViewById(R.id.comment_activity_complete).performClick();
        assertEquals("评论内容不可为空", ShadowToast.getTextOfLatestToast());
        // commentId 999 matches no seeded comment, so loading fails with a toast. A like click on
        // this screen must then send nothing.
        ConmentDetailActivity gone = Robolectric.buildActivity(ConmentDetailActivity.class,
                new Intent().putExtra("commentId", "999")).setup().get();
        waitForToast("加载数据失败");
        gone.findViewById(R.id.comment_detail_good_layout).performClick();
        // The fixed sleep gives any stray request time to reach the server before the tables are
        // read.
        Thread.sleep(300);
        assertEquals(0, server.state().table("commentLike").size());
        assertEquals(0, server.state().table("commentReply").size());
        assertEquals(1, server.state().table("comment").size());
    }

    @Test
    public void filterChoicesNarrowTheFeed() throws Exception {
        // Only this first comment passes all three filters chosen below: same city, male, and grid
        // position 0. Each of the others differs in the employee or in the label.
        comment("101", "男 本城 新人", "01");
        comment("102", "女 本城 新人", "01");
        comment("103", "男 外城 新人", "01");
        comment("101", "男 本城 工作", "02");
        HomeActivity home = loggedInHome();
        // "Same city" is the city that the store info screen loaded last.
        home.findViewById(R.id.home_fragment_main_info).performClick();
        // Opening the store info screen and waiting for MyApplication.cityId to become "1" sets
        // that city before filtering.
        open(Shadows.shadowOf(home).getNextStartedActivity());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(MyApplication.cityId);
            }
        });
        // Unfiltered, all four comments show.
        feed(home, 4);
        CommentScreenActivity screen = open(new Intent(home, CommentScreenActivity.class));
        waitFor(counts(screen, R.id.comment_screen_gridview, 5));
        screen.findViewById(R.id.comment_screen_same_city).performClick();
        screen.findViewById(R.id.comment_screen_sex_man).performClick();
        click(screen, R.id.comment_screen_gridview, 0);
        screen.findViewById(R.id.comment_screen_complete).performClick();
        // Completing the filter starts a new home screen whose feed holds just the one match.
        ListView list = feed(open(Shadows.shadowOf(screen).getNextStartedActivity()), 1);
        assertEquals("男 本城 新人", text(row(list, 0), R.id.item_comment_comment));
    }

    /**
     * Native graphics mode makes Robolectric decode real bitmaps, so the pixel checks below read
     * actual image data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailGridAndPictureViewerLoadTheImage() throws Exception {
        // This test goes through the launcher, login and home in turn, the full start path,
        // instead of using loggedInHome.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = open(waitForStart(launcher));
        HomeActivity home = open(logIn(login, PHONE, PASSWORD));
        ConmentDetailActivity detail = detail(home).get();
        // The grid shows the comment's image from the path cut out of its text.
        final ImageView cell = (ImageView) ((GridView) detail.findViewById(R.id.comment_detail_image_gridview))
                .getChildAt(0).findViewById(R.id.item_comment_iamge_image);
        // The cell counts as loaded once Glide has set a GlideDrawable on it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cell.getDrawable() instanceof GlideDrawable;
            }
        });
        click(detail, R.id.comment_detail_image_gridview, 0);
        PictureViewActivity viewer = open(Shadows.shadowOf(detail).getNextStartedActivity());
        // The viewer receives the image path as a JSON string in the "imageurl" extra.
        assertEquals("{\"imgUrl\":\"comment/1.png\"}", viewer.getIntent().getStringExtra("imageurl"));
        final ImageView image = (ImageView) viewer.findViewById(R.id.activity_picture_view_image);
        // The loaded image arrives as a TransitionDrawable, a fade from the placeholder (layer 0)
        // to the bitmap (layer 1).
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.getDrawable() instanceof TransitionDrawable;
            }
        });
        // The seed's image, 200x120 in #3CB4A0, arrived in place of the placeholder.
        Bitmap shown = ((GlideBitmapDrawable) ((TransitionDrawable) image.getDrawable()).getDrawable(1)).getBitmap();
        // This checks the aspect ratio without division: for 200x120, 5 × 120 = 600 = 3 × 200. Any
        // scaling that keeps the ratio still passes.
        assertEquals(5 * shown.getHeight(), 3 * shown.getWidth());
        int color = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The centre pixel must lie within a summed channel distance of 24 from 3C/B4/A0, which
        // allows for drift from decoding and scaling.
        assertTrue(Math.abs(Color.red(color) - 0x3C) + Math.abs(Color.green(color) - 0xB4) + Math.abs(Color.blue(color) - 0xA0) < 24);
    }

    /** A comment with an image, a reply and a like by employees, opened from the feed as the user does. */
    private static ActivityController<ConmentDetailActivity> detail(HomeActivity home) throws Exception {
        String id = comment("101", "有图有回复", "", "image1", "comment/1.png");
        stub("Stub_EmployeeReply", "employeeId", "102", "commentId", id, "reply", "说得好");
        stub("Stub_EmployeeLike", "employeeId", "103", "commentId", id, "type", "01");
        ListView list = feed(home, 1);
        // Robolectric only records the detail screen's start. The recorded Intent, which carries
        // the commentId, is then used to build that screen here.
        list.performItemClick(row(list, 0), 0, 0);
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(id, intent.getStringExtra("commentId"));
        final ActivityController<ConmentDetailActivity> c = Robolectric.buildActivity(ConmentDetailActivity.class, intent).setup();
        // The one reply row showing up means the detail data has loaded.
        waitFor(counts(c.get(), R.id.comment_detail_listview, 1));
        return c;
    }

    /** Opens the comments tab and waits for the feed to hold that many rows. */
    private static ListView feed(HomeActivity home, int rows) throws Exception {
        home.findViewById(R.id.home_activity_xianwo).performClick();
        // Idling the main looper commits the fragment swap, so findFragmentById finds the comments
        // fragment.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) home.getFragmentManager().findFragmentById(R.id.home_activity_fragment)
                .getView().findViewById(R.id.fragment_xianwo_listview);
        // rows is an exact count, so a caller that passes 0 returns as soon as the list is empty.
        waitFor(counts(list, rows));
        return list;
    }

    private static String comment(String employeeId, String text, String label, String... more) throws Exception {
        // This builds the stub's key/value list: the three fixed pairs first, then any extra
        // pairs. For example, more = {image1, comment/1.png} gives 8 entries, and the method
        // returns the new comment's id.
        String[] params = new String[6 + more.length];
        System.arraycopy(new String[]{"employeeId", employeeId, "comment", text, "label", label}, 0, params, 0, 6);
        System.arraycopy(more, 0, params, 6, more.length);
        return stub("Stub_EmployeeComment", params).getString("commentId");
    }

    private static int count(Activity screen, int id) {
        AdapterView<?> view = (AdapterView<?>) screen.findViewById(id);
        // A grid with no adapter yet counts as 0, so a poll can run before the screen has data.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    private static void click(Activity screen, int id, int position) {
        AdapterView<?> view = (AdapterView<?>) screen.findViewById(id);
        // The item view comes from the adapter rather than from a laid-out child, so this works
        // before layout. The position is also passed as the item id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    /**
     * The returned check passes only at the exact count and is meant to be polled by waitFor.
     */
    private static Callable<Boolean> counts(final Activity screen, final int id, final int rows) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(screen, id) == rows;
            }
        };
    }

    private static Callable<Boolean> finished(final Activity screen) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isFinishing turns true once the screen calls finish after its request succeeds.
                return screen.isFinishing();
            }
        };
    }
}
