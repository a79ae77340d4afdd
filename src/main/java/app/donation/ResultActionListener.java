package app.donation;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;

public class ResultActionListener implements h.h.b_2 {
    public final EgyptDonationFragment fragment;

    public ResultActionListener(EgyptDonationFragment egyptDonationFragment) {
        this.fragment = egyptDonationFragment;
    }

    @Override
    public void a(Object obj) {
        // Runs after SendReceiptTask returns. It closes the dialog that onPrinterReady opened.
        this.fragment.receiptLoadingDialog.dialog.dismiss();
        Intent intent = new Intent(this.fragment.i(), Result.class);
        // 67141632 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK (0x4000000 + 0x8000).
        intent.addFlags(67141632);
        this.fragment.d0(intent);
    }
}
