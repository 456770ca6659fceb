/*
 * Robolectric tests of the training screens: watching a video section, the code dialog that
 * interrupts it, the end dialog that leads into a quiz, and scoring and reviewing that quiz. Time
 * is simulated: play advances the main looper, ShadowMediaPlayer is given a duration for each
 * video URL so playback can reach a set point, and Rx timers are driven by a TestScheduler where
 * needed. Dialogs are found by a view they contain, and recorded results are read back through
 * store().progress with the "sp" kind for watching and "kc" for quizzes.
 */
package com.welsalio.anquanle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welsalio.anquanle.jcvideoplayer_lib.JCMediaManager;
import com.welsalio.anquanle.pages.training.ExamResultActivity;
import com.welsalio.anquanle.pages.training.TopicActivity;
import com.welsalio.anquanle.pages.training.TrainingVideoActivity;
import com.welsalio.anquanle.pages.training.TrainingVideoGSYActivity;
import com.welsalio.anquanle.pages.training.WrangQuesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class VideoTest extends AppTest {

    /**
     * Advances the main looper's clock by millis and runs the tasks that come due in that span,
     * which is how the tests let a video play on and let delayed dialogs appear.
     */
    private static void play(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the first dialog that is still showing and contains viewId, or null. The isShowing
     * check is needed because the shown-dialogs list can still hold dialogs that have since been
     * dismissed.
     */
    private static Dialog shown(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Types the code the dialog shows and confirms it.
     */
    /**
     * A new driver with no progress yet, logged in.
     */
    private static void newDriver(String jsyid, String userid) {
        store().drivers.add(new JSONObject().fluentPut("jsyid", jsyid).fluentPut("userid", userid).fluentPut("qysheng", "江苏"));
        loggedIn(jsyid);
    }

        /**
         * The code is read from the dialog's own tv_code view, so the test never needs to know it;
         * the input is filled before confirm is clicked.
         */
        private static void enterCode(Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.et_code)).setText(((TextView) dialog.findViewById(R.id.tv_code)).getText());
        click(dialog.findViewById(R.id.btn_code_confirm));
    }

    /**
     * section is a 0-based row index: row 1 is the one titled 第2节 when sectionindex is 1.
     */
    private static String label(RecyclerView grid, int section) {
        return ((TextView) grid.getChildAt(section).findViewById(R.id.m_tv_has_learning)).getText().toString();
    }

    @Test
    public void aSectionWatchedToTheEndAsksForTheCodeAndRecordsProgress() {
        newDriver("video1", "uv1");
        // The URL ends in k01_2 because kcid k01 with sectionindex 1 plays the second section; the
        // video is given 305000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example/DSFAppUpload/k01_2.mp4"), new ShadowMediaPlayer.MediaInfo(305000, 0));
        Intent intent = new Intent().putExtra("kcid", "k01").putExtra("sectionindex", 1);
        ActivityController<TrainingVideoGSYActivity> controller = Robolectric.buildActivity(TrainingVideoGSYActivity.class, intent).setup();
        TrainingVideoGSYActivity video = controller.get();
        RecyclerView grid = video.findViewById(R.id.m_recycler_view);
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals("第2节", text(video, R.id.m_tv_chapter_num));
        assertEquals("道路运输安全法规", text(video, R.id.m_tv_title));
        assertEquals("未学习", label(grid, 1));
        assertTrue(grid.getChildAt(1).findViewById(R.id.m_tv_has_learning).getWidth() > 0);

        // At 302500 of 305000 ms the code dialog must already be up and nothing recorded yet;
        // progress appears only after the code is entered.
        play(302500);
        Dialog code = shown(R.id.tv_code);
        assertNotNull(code);
        assertEquals(null, store().progress("video1", "k01", "2", "sp"));
        enterCode(code);
        // Plays past the remaining 2500 ms so the video reaches its end and the end dialog with
        // m_btn_start_answer can show.
        play(10000);
        waitFor(() -> store().progress("video1", "k01", "2", "sp") != null);
        assertNotNull(shown(R.id.m_btn_start_answer));

        // The row label only changes to 未答题 after a pause and resume, so the list is expected to
        // refresh on resume.
        controller.pause().resume();
        waitFor(() -> "未答题".equals(label(grid, 1)));
    }

    @Test
    public void theJcPlayerRestartsTheSectionWhenTheCodeTimesOut() {
        // Rx computation timers now run only when clock is advanced, so the code dialog's timeout
        // can be passed without real waiting; reset in finally restores the default schedulers for
        // other tests.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            loggedIn("d1001");
            String url = "http://video.example/DSFAppUpload/k01_2.mp4";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(400000, 0));
            TrainingVideoActivity video = start(TrainingVideoActivity.class, new Intent().putExtra("kcid", "k01").putExtra("sectionindex", 1));
            waitFor(() -> JCMediaManager.instance().mediaPlayer.isPlaying());
            play(301000);
            Dialog code = shown(R.id.tv_code);
            assertNotNull(code);
            // The player must be paused while the code dialog waits for input.
            assertTrue(!JCMediaManager.instance().mediaPlayer.isPlaying());
            waitFor(() -> {
                // Each poll moves Rx time on by 61 s until the dialog closes on its own.
                clock.advanceTimeBy(61, java.util.concurrent.TimeUnit.SECONDS);
                return !code.isShowing();
            });
            waitForAlert(video.getString(R.string.restart));
            waitFor(() -> JCMediaManager.instance().mediaPlayer.isPlaying());
            // A position under 1000 ms shows the section restarted from the beginning rather than
            // resuming.
            assertTrue(JCMediaManager.instance().mediaPlayer.getCurrentPosition() < 1000);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theEndDialogClosesOrStartsTheQuiz() {
        loggedIn("d1001");
        TrainingVideoGSYActivity video = start(TrainingVideoGSYActivity.class, new Intent().putExtra("kcid", "k01").putExtra("sectionindex", 0));
        // For d1001 the end dialog comes up without any playback.
        waitFor(() -> shown(R.id.m_btn_start_answer) != null);
        click(shown(R.id.m_btn_start_answer).findViewById(R.id.m_btn_close));
        assertEquals(null, shown(R.id.m_btn_start_answer));
        video.findViewById(R.id.m_recycler_view);
        RecyclerView grid = video.findViewById(R.id.m_recycler_view);
        waitFor(() -> grid.getChildCount() == 2);
        // Clicking row 0 again must reopen the end dialog after it was closed.
        click(grid.getChildAt(0));
        click(shown(R.id.m_btn_start_answer).findViewById(R.id.m_btn_start_answer));
        Intent topic = started(video);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("k01", topic.getStringExtra("kcid"));
        // sectionindex 0 is passed on as xjh "1".
        assertEquals("1", topic.getStringExtra("xjh"));

        // Leaving within two seconds of the end shows no end dialog.
        newDriver("video2", "uv2");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example/DSFAppUpload/k01_1.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<TrainingVideoGSYActivity> left = Robolectric.buildActivity(TrainingVideoGSYActivity.class, new Intent().putExtra("kcid", "k01").putExtra("sectionindex", 0)).setup();
        waitFor(() -> ((RecyclerView) left.get().findViewById(R.id.m_recycler_view)).getChildCount() == 2);
        play(1500);
        left.pause().stop().destroy();
        // Runs 3000 ms after destroy so any dialog posted for later would have shown by now.
        play(3000);
        assertEquals(null, shown(R.id.m_btn_start_answer));
    }

    /**
     * Ticks the options (0 = A) of one question.
     */
    private static void answer(TopicActivity topic, int question, int... options) {
        // question indexes the children of m_content_view and option indexes that question's
        // choice rows; boxes are only ever checked, never unchecked.
        RecyclerView choices = ((ViewGroup) ((LinearLayout) topic.findViewById(R.id.m_content_view)).getChildAt(question)).findViewById(R.id.m_recycler_view);
        for (int option : options) {
            ((CheckBox) choices.getChildAt(option).findViewById(R.id.m_box_key)).setChecked(true);
        }
    }

    @Test
    public void aQuizWithOneWrongAnswerIsScoredAndTheWrongAnswerReviewed() {
        newDriver("quiz1", "uq1");
        TopicActivity topic = start(TopicActivity.class, new Intent().putExtra("kcid", "k01").putExtra("xjh", "1"));
        LinearLayout questions = topic.findViewById(R.id.m_content_view);
        waitFor(() -> questions.getChildCount() == 3);
        // Lets the choice lists lay out first; the width check confirms they are visible before
        // any box is ticked.
        play(100);
        assertTrue(questions.getChildAt(0).findViewById(R.id.m_recycler_view).getWidth() > 0);
        // Answers are B, then A and B, then B; only the second is expected to be wrong.
        answer(topic, 0, 1);
        answer(topic, 1, 0, 1);
        answer(topic, 2, 1);
        click(topic, R.id.navigation_bar_btn_right);
        Intent result = started(topic);
        assertEquals(ExamResultActivity.class.getName(), result.getComponent().getClassName());
        // wrang lists the index of the wrong question, and wrangques holds the options chosen for
        // it as a string with a leading comma.
        assertEquals("[1]", result.getStringExtra("wrang"));
        assertEquals("[\",0,1\"]", result.getStringExtra("wrangques"));
        waitFor(() -> store().progress("quiz1", "k01", "1", "kc") != null);
        assertEquals(8, store().progress("quiz1", "k01", "1", "kc").getIntValue("score"));

        ExamResultActivity exam = start(ExamResultActivity.class, result);
        assertEquals("8分", text(exam, R.id.tv_exam_score));
        click(exam, R.id.btn_exam_wrong);
        Intent wrongAnswers = started(exam);
        WrangQuesActivity wrong = start(WrangQuesActivity.class, wrongAnswers);
        LinearLayout review = wrong.findViewById(R.id.m_content_view);
        assertEquals(2, review.getChildCount());
        // The correct answer is shown as letters, each preceded by a space.
        assertEquals(" A B D", ((TextView) review.findViewById(R.id.m_tv_question)).getText().toString());
        assertEquals("车载音响不属于安全设备。", ((TextView) review.findViewById(R.id.m_tv_question_detail)).getText().toString());
        play(300);
        RecyclerView chosen = review.getChildAt(0).findViewById(R.id.m_recycler_view);
        assertTrue(chosen.getWidth() > 0);
        // The driver's own choice B (index 1) is ticked in the review and D (index 3) is not.
        assertTrue(((CheckBox) chosen.getChildAt(1).findViewById(R.id.m_box_key)).isChecked());
        assertTrue(!((CheckBox) chosen.getChildAt(3).findViewById(R.id.m_box_key)).isChecked());

        // Rows laid out only after the 200 ms preset still show the chosen answers.
        ActivityController<WrangQuesActivity> late = Robolectric.buildActivity(WrangQuesActivity.class, wrongAnswers).create();
        // Only create has run, so these 300 ms pass while the activity is not yet visible; the
        // rows are laid out only after start, resume and visible.
        play(300);
        late.start().resume().visible();
        play(10);
        RecyclerView lateChosen = ((LinearLayout) late.get().findViewById(R.id.m_content_view)).getChildAt(0).findViewById(R.id.m_recycler_view);
        assertTrue(((CheckBox) lateChosen.getChildAt(1).findViewById(R.id.m_box_key)).isChecked());
    }

    @Test
    public void aQuizWithoutMistakesLeavesTheQuizScreen() {
        newDriver("quiz2", "uq2");
        TopicActivity topic = start(TopicActivity.class, new Intent().putExtra("kcid", "k01").putExtra("xjh", "2"));
        // This quiz has a single question, and ticking A answers it correctly.
        waitFor(() -> ((LinearLayout) topic.findViewById(R.id.m_content_view)).getChildCount() == 1);
        play(100);
        answer(topic, 0, 0);
        click(topic, R.id.navigation_bar_btn_right);
        // An empty wrang list means no mistakes, and the quiz screen is expected to finish itself.
        assertEquals("[]", started(topic).getStringExtra("wrang"));
        assertTrue(topic.isFinishing());
        waitFor(() -> store().progress("quiz2", "k01", "2", "kc") != null);
        assertEquals(4, store().progress("quiz2", "k01", "2", "kc").getIntValue("score"));
    }
}
