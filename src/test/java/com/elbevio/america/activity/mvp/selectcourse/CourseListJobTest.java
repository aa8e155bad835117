/*
 * Checks the course list reached from the home page. It covers paging, the grade popup, the top
 * and drawer filters, and an empty result. It also covers the bundle and exclusive lists that a
 * class detail's promotions open. Row counts come from CourseScreens.rows, which reads the
 * adapter's item count and gives 0 while the list is hidden, so every count is the server's
 * filtered result. Each test logs in fresh and starts at the list through openCourseList.
 */
package com.elbevio.america.activity.mvp.selectcourse;

import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.openCourseList;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.rows;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.scrollToEnd;
import static com.elbevio.america.activity.mvp.selectcourse.CourseScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.launch.AppDriver;
import com.elbevio.america.activity.launch.ServerTestBase;
import com.elbevio.america.activity.mvp.courcedetail.view.PYCourceDetialActivity;
import com.elbevio.america.activity.mvp.selectcourse.view.SelectCourseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The course list job: reached from the home page, the student's grade listed page by page, the
 * grade popup, the filters (each sent to the server, which narrows the list by them), an empty
 * result, a row opening its detail, and the promotions' extra-purchase and exclusive-class lists.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseListJobTest extends ServerTestBase {

    /**
     * The view id of the class list that all the row counts read.
     */
    private static final String LIST = "#recylerView_class_info";
    @Test
    public void theHomePageListsTheGradesClassesPageByPageAndARowOpensItsDetail() {
        AppDriver app = openCourseList(new AppDriver().loginAsSeedAccount());
        assertEquals("Grade 7", text(app, "#tv_title_name"));
        // The first page holds 10 classes. Scrolling to the end loads the next page, and 12 rows
        // means that page added 2.
        assertEquals(10, rows(app, LIST));
        scrollToEnd(app, LIST).waitUntil("the second page", () -> rows(app, LIST) == 12);

        // Grade 6 has no classes, so the no_your_class message stands in for the list.
        app.tap("#tv_title_name").tap("Grade 6");
        app.waitForView(app.top().getString(R.string.no_your_class));
        app.tap("#tv_title_name").tap("Grade 8").waitForView("Grade 8 Math Advanced");
        // Grade 8 lists 2 classes, the number the server returns for that grade.
        assertEquals(2, rows(app, LIST));

        app.tap("Grade 8 Math Advanced").waitFor(PYCourceDetialActivity.class).waitForView("#cource_title");
        assertEquals("Grade 8 Math Advanced", text(app, "#cource_title"));
    }

    @Test
    public void theFiltersSendTheirChoiceAndTheListNarrowsToIt() {
        AppDriver app = openCourseList(new AppDriver().loginAsSeedAccount());
        // Choosing a subject reloads the menu, and OK must wait until the loading spinner is
        // hidden.
        app.tap("#ll_top_first_filter").tap("Math").waitUntil("menu reloaded", () -> !app.isShown("#pb_content_loading"));
        // 6 rows means the server narrowed the list to Math.
        app.tap("#btn_class_first_filter_ok").waitUntil("Math classes", () -> rows(app, LIST) == 6);
        assertEquals("Math", text(app, "#tv_filter_left"));

        // The drawer: full classes hidden, online classes only.
        CourseScreens.render(app.tap("#tv_filter_choose")).waitForView("#ll_class_type_online");
        app.tap("#is_full_class_yes").tap("#ll_class_type_online");
        // "Weekend mornings" disappearing shows that the drawer reloaded its options for the new
        // choices before OK is tapped.
        app.waitUntil("drawer reloaded", () -> !app.isShown("Weekend mornings")).tap("#class_filter_ok");
        // Math, with full classes hidden and online only, leaves exactly 1 class.
        app.waitUntil("online Math classes", () -> rows(app, LIST) == 1);
        assertTrue(app.isShown("Grade 7 Math Foundation"));
    }

    @Test
    public void thePromotionsOfADetailOpenTheExtraPurchaseAndExclusiveLists() {
        AppDriver app = openCourseList(new AppDriver().loginAsSeedAccount());
        // The Bundle promotion opens the course list preset to the bundle's term, grade and
        // subject, which the three filter labels then show.
        app.tap("Grade 7 Math Advanced").waitFor(PYCourceDetialActivity.class).tap("Bundle");
        app.waitFor(SelectCourseListActivity.class).waitUntil("bundle classes", () -> rows(app, LIST) > 0);
        assertEquals("2027 Spring", text(app, "#tv_filter_left"));
        assertEquals("Grade 7", text(app, "#tv_filter_middle"));
        assertEquals("Math", text(app, "#tv_filter_right"));
        assertEquals(3, rows(app, LIST));

        // Two Backs leave the bundle list and the detail, returning to the course list.
        app.back().back();
        // tapRow scrolls row by row, because this class may lie below the visible rows.
        tapRow(app, LIST, "Grade 7 Math for Lincoln Middle School").waitFor(PYCourceDetialActivity.class).tap("Exclusive");
        app.waitFor(SelectCourseListActivity.class).waitUntil("exclusive classes", () -> rows(app, LIST) == 1);
        // The exclusive list uses its own title, exclusive_class, instead of the grade.
        assertEquals(app.top().getString(R.string.exclusive_class), text(app, "#tv_course_activity_title_name"));
        assertTrue(app.isShown("Grade 7 Math for Lincoln Middle School"));
        // Switching the middle filter to Science still gives one exclusive class, this time the
        // Science one.
        app.tap("#tv_filter_middle").tap("Science").waitForView("Grade 7 Science for Lincoln Middle School");
        assertEquals(1, rows(app, LIST));
    }

    /**
     * Reads a TextView's text, trimmed so padding spaces in the layout's text do not break
     * comparisons.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) app.find(id)).getText().toString().trim();
    }
}
