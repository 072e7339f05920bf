/*
 * Resumes a sid-100 skill tap once location permission is granted: it restores the
 * permission-checking listener and clicks the view again, which now passes the check and opens the
 * skill.
 */
package com.zenroro.club.sv.newlike.adapter;

import android.view.View;

import com.zenroro.club.sv.bean.Skill;
import com.netease.nim.uikit.support.permission.SuccessActionListener;

class SkillPermissionCallback extends SuccessActionListener {
    final SkillAdapter host;

    final View view;

    final Skill skill;

    SkillPermissionCallback(SkillAdapter host, View view, Skill skill) {
        this.host = host;
        this.view = view;
        this.skill = skill;
    }

    @Override
    public void onSuccess() {
        host.bindPermissionClick(view, skill);
        view.performClick();
    }
}
