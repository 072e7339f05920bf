/*
 * Opens MyAnswerActivity for a tapped row. The row's Industry supplies the "id" and "answertitle"
 * extras, and the screen is started for a result with request code 1 on the owning
 * AddProblemAcitivty.
 */
package com.zenroro.club.sv.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenroro.club.sv.bean.http.my.IndustryResponse;

import java.util.List;

class AddProblemItemClickListener implements AdapterView.OnItemClickListener {

    final AddProblemAcitivty activity;
    final List items;

    AddProblemItemClickListener(AddProblemAcitivty activity,List items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // items must line up with the adapter's rows, because position indexes it directly and
        // each element is cast to Industry.
        IndustryResponse.Industry industry = (IndustryResponse.Industry)items.get(position);
        Intent intent = new Intent(activity,MyAnswerActivity.class);
        intent.putExtra("id", industry.getId());
        intent.putExtra("answertitle", industry.getQuery());
        activity.startActivityForResult(intent,1);
    }

}
