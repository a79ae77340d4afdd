package app.donation.listeners;

import android.content.Intent;

import com.drarevel.lornevan.Activities.Result;

public class PaymentSuccessCallback implements h.h.b_2 {

    public final PaymentFragment fragment;

    public PaymentSuccessCallback(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object result) {
        fragment.printingLoader.dialog.dismiss();
        Intent intent = new Intent(fragment.i(), Result.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.d0(intent);
    }

}
