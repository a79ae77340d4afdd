/*
 * Shows the financial-transaction service menu as a grid of cards, hides each card that the stored
 * privileges mark as disabled, then gives every card a click listener that opens its service.
 * Privileges come from the string set "arr_priviliage" in the "pref_privilage" preferences. Each
 * entry packs a numeric service id and a flag word into one string, and onCreate splits it back
 * apart. Cards start visible from the layout, so only entries flagged "false" change anything.
 */
package com.drarevel.lornevan.Activities.PaymentServices.FinancialTransaction;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.payment.ui.BTechBillOpenListener;
import app.payment.ui.BusinessMenInquiryClick;
import app.payment.ui.CategoryMachineChargeAmanListener;
import app.payment.ui.CategoryMachineChargeFawryListener;
import app.payment.ui.CategoryOrangeMoneyListener;
import app.payment.ui.CategoryPayEgyptBankListener;
import app.payment.ui.CategoryTransactionOpenAltListener;
import app.payment.ui.CategoryTransactionOpenListener;
import app.payment.ui.HomeNavigationClick;
import app.payment.ui.Service340Listener;
import app.payment.ui.Service341Listener;
import app.payment.ui.TransactionService362Click;
import app.payment.ui.TransactionService363Click;
import app.payment.ui.TransactionService73Click;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class FinancialTransactionsCategory extends BaseActivity {


    /**
     * One card per service. The loop below gives the numeric id that can hide each card: for
     * example, 164 hides fawryCard and 204 hides machineAmanCard, the same codes MachineCharge
     * assigns as serviceCode for its two machine types.
     */
    public CardView orangeMoneyCard, vodafoneCashCard, etisalatCashCard, activeOrangeMoneyCard, payBankEgyptCard, machineAmanCard, fawryCard , bTechCard , chargeMassaryCard , chargeMomknCard , chargeCashMasrCard , khatmatyChargeCard , alexBusinessMenCard;
    public LinearLayout backLayout;
    public TextView toolbarTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_transactions_category);


        orangeMoneyCard = findViewById(R.id.orange_mone);
        vodafoneCashCard = findViewById(R.id.vodafone_cash);
        etisalatCashCard = findViewById(R.id.etisalt_cash);
        activeOrangeMoneyCard = findViewById(R.id.active_orangeMoney);
        payBankEgyptCard = findViewById(R.id.payBankEgypt);
        machineAmanCard = findViewById(R.id.machineAman);
        fawryCard = findViewById(R.id.fawry);
        bTechCard = findViewById(R.id.bTech);
        backLayout = findViewById(R.id.back);
        chargeMassaryCard = findViewById(R.id.chargeMassary);
        chargeMomknCard = findViewById(R.id.chargeMomkn);
        chargeCashMasrCard = findViewById(R.id.chargeCashMasr);
        khatmatyChargeCard = findViewById(R.id.chargeKhatmaty);
        alexBusinessMenCard = findViewById(R.id.alexBusinesssMen);

        toolbarTitle = findViewById(R.id.titleToolbar);
        toolbarTitle.setText(getResources().getString(R.string.Financial_transactions));

        //Get Services Privilage
        SharedPreferences privilagePref = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);

        // This is null when no set was ever stored. The list then stays empty, the loop does
        // nothing, and every card keeps its layout visibility.
        Set<String> privilage_array = privilagePref.getStringSet("arr_priviliage", null);
        ArrayList<String> privilage_array_list = new ArrayList<>();

        if (privilage_array != null) {
            privilage_array_list.addAll(privilage_array);
        }

        // Each entry is split two ways: only_bool_rep keeps every non-digit character in order,
        // and alphaAndDigits keeps every digit. "73false" gives "73" and "false", so
        // orangeMoneyCard is hidden. "false73" gives the same pair, because the position of the
        // digits is lost. "73true" gives "true" and hides nothing.
        for (int i = 0; i < privilage_array_list.size(); i++) {
            String str = privilage_array_list.get(i);
            String only_bool_rep = "";
            for (int o = 0; o < str.length(); o++) {
                if (!Character.isDigit(str.charAt(o))) {
                    only_bool_rep += str.charAt(o);
                }
            }
            // The digit string must match exactly, so "7" or "730" matches no branch. An entry
            // hides at most one card. Ids without a branch, and any flag other than exactly
            // "false" (case matters), are ignored. The set's iteration order has no effect,
            // because every branch only hides.
            String alphaAndDigits = privilage_array_list.get(i).replaceAll("[^0-9]", "");
            if (alphaAndDigits.equals("73") && (only_bool_rep.equals("false"))) {
                orangeMoneyCard.setVisibility(View.GONE);
            } else if (alphaAndDigits.equals("74") && (only_bool_rep.equals("false"))) {
                vodafoneCashCard.setVisibility(View.GONE);
            } else if (alphaAndDigits.equals("75") && (only_bool_rep.equals("false"))) {
                etisalatCashCard.setVisibility(View.GONE);
            } else if (alphaAndDigits.equals("79") && (only_bool_rep.equals("false"))) {
                payBankEgyptCard.setVisibility(View.GONE);
            } else if (alphaAndDigits.equals("77") && (only_bool_rep.equals("false"))) {
                activeOrangeMoneyCard.setVisibility(View.GONE);
            } else if (alphaAndDigits.equals("164") && (only_bool_rep.equals("false"))) {
                fawryCard.setVisibility(View.GONE);
            } else if (alphaAndDigits.equals("204") && (only_bool_rep.equals("false"))) {
                machineAmanCard.setVisibility(View.GONE);
            }
            else if (alphaAndDigits.equals("236") && (only_bool_rep.equals("false"))){
                bTechCard.setVisibility(View.GONE);
            }
            else if (alphaAndDigits.equals("340") && (only_bool_rep.equals("false"))){
                chargeMomknCard.setVisibility(View.GONE);
            }
            else if (alphaAndDigits.equals("341") && (only_bool_rep.equals("false"))){
                chargeMassaryCard.setVisibility(View.GONE);
            }
            else if (alphaAndDigits.equals("362") && (only_bool_rep.equals("false"))){
                khatmatyChargeCard.setVisibility(View.GONE);
            }
            else if (alphaAndDigits.equals("363") && (only_bool_rep.equals("false"))){
                chargeCashMasrCard.setVisibility(View.GONE);
            }

            else if (alphaAndDigits.equals("555") && (only_bool_rep.equals("false"))){
                alexBusinessMenCard.setVisibility(View.GONE);
            }
        }


        // Listeners are attached to every card whether or not the loop hid it, but a GONE card is
        // not shown and cannot be tapped. Each listener receives this activity as its only
        // argument.
        backLayout.setOnClickListener(new HomeNavigationClick(this));
        orangeMoneyCard.setOnClickListener(new TransactionService73Click(this));
        vodafoneCashCard.setOnClickListener(new CategoryTransactionOpenListener(this));
        etisalatCashCard.setOnClickListener(new CategoryTransactionOpenAltListener(this));
        activeOrangeMoneyCard.setOnClickListener(new CategoryOrangeMoneyListener(this));
        payBankEgyptCard.setOnClickListener(new CategoryPayEgyptBankListener(this));
        fawryCard.setOnClickListener(new CategoryMachineChargeFawryListener(this));
        machineAmanCard.setOnClickListener(new CategoryMachineChargeAmanListener(this));
        bTechCard.setOnClickListener(new BTechBillOpenListener(this));
        chargeMomknCard.setOnClickListener(new Service340Listener(this));
        chargeMassaryCard.setOnClickListener(new Service341Listener(this));
        chargeCashMasrCard.setOnClickListener(new TransactionService363Click(this));
        khatmatyChargeCard.setOnClickListener(new TransactionService362Click(this));
        alexBusinessMenCard.setOnClickListener(new BusinessMenInquiryClick(this));

    }
}
