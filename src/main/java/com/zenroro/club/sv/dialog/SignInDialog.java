/*
 * Shows a sign-in dialog with a day count, a four-column reward grid and a sign button. Callers
 * pass the day count and reward list through setSignInInfo and may set a SignInListener; tapping
 * the button calls the listener and then dismisses the dialog. The rewards list is shared by the
 * dialog and its adapter: setSignInInfo appends to it and refreshes the adapter. The adapter reads
 * the list on each bind and compares each position with the stored day to mark days already done.
 * GridSpanLookup and SignInItemDecoration shape the grid.
 */
package com.zenroro.club.sv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

public class SignInDialog extends Dialog implements View.OnClickListener {
   /**
    * Count of signed-in days; positions below it get the done marks, so a day of 3 marks positions
    * 0, 1 and 2.
    */
   private int day;
   private TextView dayText;
   private RecyclerView recyclerView;
   private Window window;
   private Context context;
   private RewardAdapter adapter;
   private View signButton;
   private SignInListener listener;
   /**
    * Backing list for RewardAdapter, with one entry per grid cell; a value above zero is shown as
    * a gold count and any other value as that day's icon.
    */
   private List<Integer> rewards = new ArrayList<>();

   public SignInDialog(Context context) {
      super(context, R.style.msDialogTheme);
      this.context = context;
      this.init();
   }

   @Override
   public void onClick(View view) {
      // Only the sign button is registered with this listener, in init. The listener runs before
      // dismiss, and the dialog closes even when no listener is set.
      if(view.getId() == R.id.dialog_signin_btn) {
         if(this.listener != null) {
            this.listener.onSignIn();
         }
         this.dismiss();
      }

   }

   /**
    * Runs from the constructor, so the views exist before any setter is called. The grid has four
    * columns, and both GridSpanLookup and SignInItemDecoration rely on that count.
    */
   private void init() {
      this.window = this.getWindow();
      if(this.window != null) {
         this.window.setContentView(R.layout.dialog_signin);
         WindowManager.LayoutParams attributes = this.window.getAttributes();
         // WRAP_CONTENT sizes the dialog to its layout.
         attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
         attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
         this.window.setAttributes(attributes);
      }

      this.dayText = (TextView)this.findViewById(R.id.dialog_signin_day);
      this.signButton = this.findViewById(R.id.dialog_signin_btn);
      this.signButton.setOnClickListener(this);
      this.recyclerView = (RecyclerView)this.findViewById(R.id.dialog_signin_list);
      GridLayoutManager layoutManager = new GridLayoutManager(this.context, 4);
      layoutManager.setSpanSizeLookup(new GridSpanLookup(this));
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.addItemDecoration(new SignInItemDecoration(this));
      this.recyclerView.setItemAnimator(new DefaultItemAnimator());
      this.adapter = new RewardAdapter();
      this.recyclerView.setAdapter(this.adapter);
   }

   /**
    * The day is always stored, but rewards are added only when the day view was found; the stored
    * day takes effect on the next bind.
    */
   public void setSignInInfo(int day, List<Integer> rewards) {
      this.day = day;
      if(this.dayText != null) {
         this.dayText.setText(String.valueOf(day));
         this.addRewards(rewards);
      }

   }

   /**
    * Appends rather than replaces, so a second call adds the new rewards after the earlier ones;
    * notifyDataSetChanged then rebinds every cell.
    */
   private void addRewards(List<Integer> rewards) {
      this.rewards.addAll(rewards);
      this.adapter.notifyDataSetChanged();
   }

   public void setSignInListener(SignInListener listener) {
      this.listener = listener;
   }

   
/**
 * Binds one cell per rewards entry; positions are zero-based, so the label shows position + 1.
 */
private class RewardAdapter extends RecyclerView.Adapter {

      @Override
      public int getItemCount() {
         return SignInDialog.this.rewards.size();
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
         SignInDialog.RewardHolder holder = (SignInDialog.RewardHolder)viewHolder;
         Integer reward = SignInDialog.this.rewards.get(position);
         holder.numText.setText(String.valueOf(position + 1));
         // Icon by position: 0, 1, 3 and 5 get the gold icon, 2 and 4 the gift, and 6 the big
         // gift; other positions set no icon.
         if(position != 0 && position != 1 && position != 3 && position != 5) {
            if(position == 2 || position == 4) {
               holder.iconImage.setImageResource(R.drawable.dialog_signin_gift);
            } else if(position == 6) {
               holder.iconImage.setImageResource(R.drawable.dialog_signin_big_gift);
            }
         } else {
            holder.iconImage.setImageResource(R.drawable.dialog_signin_gold);
         }

         // days already signed in are marked as done
         if(position >= SignInDialog.this.day) {
            holder.okBackground.setVisibility(View.GONE);
            holder.okImage.setVisibility(View.GONE);
         } else {
            holder.okBackground.setVisibility(View.VISIBLE);
            holder.okImage.setVisibility(View.VISIBLE);
         }

         // A positive reward replaces the icon with its gold count, so 20 shows "20"; zero shows
         // the icon. Both branches set both visibilities, so a recycled cell keeps nothing from
         // its last position.
         if(reward.intValue() > 0) {
            holder.goldLayout.setVisibility(View.VISIBLE);
            holder.goldNumText.setText(String.valueOf(reward));
            holder.iconImage.setVisibility(View.GONE);
         } else {
            holder.goldLayout.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.VISIBLE);
         }

      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // attachToRoot is false because RecyclerView adds the item view itself.
         View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_signin_item_layout, parent, false);
         // RewardHolder is an inner class, so it is created through the enclosing dialog instance.
         return SignInDialog.this.new RewardHolder(itemView);
      }
   }

   private class RewardHolder extends RecyclerView.ViewHolder {
      TextView numText;
      ImageView iconImage;
      View okBackground;
      ImageView okImage;
      TextView goldNumText;
      View goldLayout;

      RewardHolder(View itemView) {
         super(itemView);
         this.numText = (TextView)itemView.findViewById(R.id.dialog_signin_item_num);
         this.iconImage = (ImageView)itemView.findViewById(R.id.dialog_signin_item_icon);
         this.okBackground = itemView.findViewById(R.id.dialog_signin_item_ok_bg);
         this.okImage = (ImageView)itemView.findViewById(R.id.dialog_signin_item_ok);
         this.goldNumText = (TextView)itemView.findViewById(R.id.dialog_signin_item_gold_num);
         this.goldLayout = itemView.findViewById(R.id.dialog_signin_item_gold_layout);
      }
   }

   /**
    * Called when the sign button is tapped, just before the dialog dismisses.
    */
   public interface SignInListener {
      void onSignIn();
   }
}
