/*
 * Files user reports through ReportActivity, opened straight from an Intent that sets the report
 * type and the reported user's uid. The open helper logs in and waits for the reason list. A test
 * then either picks a reason and confirms the dialog, or taps report with none chosen. The
 * backend's system messages for the reporter show whether the report was filed.
 */
package com.zenroro.club.sv.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.zenroro.club.sv.my.activity.ReportActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendState;

@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ReportTest extends MeScreens {

    private ReportActivity open(String phone) {
        login(phone);
        // The reported account's phone is the reporter's with a 9 appended, e.g. 13800005301 gives
        // 138000053019.
        BackendState.Account other = BACKEND.state().accountByPhone(phone + "9");
        Intent intent = new Intent(app(), ReportActivity.class);
        intent.putExtra("reportType", ReportActivity.ReportType.USERINFORMATION);
        intent.putExtra("touid", String.valueOf(other.uid));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ListView list = report.findViewById(R.id.report_list);
        // More than one entry must load before the reason at position 1 can be picked.
        assertTrue(runUntil(() -> list.getAdapter().getCount() > 1, 5000));
        return report;
    }

    /** Job 53: a reason chosen and confirmed files the report. */
    @Test
    public void reportWithReasonIsFiled() {
        ReportActivity report = open("13800005301");
        BackendState.Account me = BACKEND.state().accountByPhone("13800005301");
        ListView list = report.findViewById(R.id.report_list);
        reachable(list.getChildAt(1));
        // Picks the second reason row; the positive button of the dialog that follows confirms it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        tap(report.findViewById(R.id.report_btn));
        runUntil(() -> false, 100); // the dialog lays out
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button));
        assertTrue(runUntil(report::isFinishing, 5000));
        assertTrue(toastIs("举报成功"));
        assertEquals("举报已提交", me.sysMessages.get(0).get("title"));
    }

    /** Job 53's rule: no reason chosen gives 请选择举报理由 and sends nothing. */
    @Test
    public void reportWithoutReasonAsksForOne() {
        ReportActivity report = open("13800005302");
        tap(report.findViewById(R.id.report_btn));
        assertTrue(toastIs("请选择举报理由"));
        assertTrue(BACKEND.state().accountByPhone("13800005302").sysMessages.isEmpty());
    }
}
