/*
 * Shows the tuition-expense service cards, hides the ones that stored privileges switch off, and
 * then attaches a click listener to each card. onCreate binds the card views and reads a string
 * set from the pref_privilage shared preferences. It splits each entry into its digit id and its
 * non-digit flag, and hides the matching card when the flag is exactly "false". Cards whose id is
 * absent from the set, or whose flag is anything else, stay visible.
 */
package com.drarevel.lornevan.Activities.PaymentServices.TuitionExpenses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.tuition.listeners.EnrollmentTeachersClickListener;
import app.tuition.listeners.ExamFeeClickListener;
import app.tuition.listeners.ExhaustionAbsenceClickListener;
import app.tuition.listeners.HomeNavigationClickListener;
import app.tuition.listeners.JapaneseSchoolClickListener;
import app.tuition.listeners.MinistryEducationClickListener;
import app.tuition.listeners.PayOramnaClickListener;
import app.tuition.listeners.UniversityExpensesClickListener;
import app.util.ActivityUtils;

import com.drarevel.lornevan.Activities.BaseActivity;
import com.drarevel.lornevan.R;

import java.util.ArrayList;
import java.util.Set;

public class CategoryTuitionExpenses extends BaseActivity {


    public LinearLayout backBtn;
    public TextView titleToolbar;
    /**
     * Card views are bound in onCreate, may be hidden by the privilege loop, and each gets its own
     * click listener afterwards.
     */
    public CardView exhustionAbsence ;
    public CardView ExamFee ;
    public CardView TheMinistryofEducation ;

    public CardView universityExpenses  ;
    public CardView japanese_school_achievement ;
    public CardView pay_ormna_expenses ;

    public CardView Fee_enrollment_teachers  ;
      @Override
          public void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_category_scholastic_expenses);
        TheMinistryofEducation     = findViewById(R.id.TheMinistryofEducation);
        titleToolbar = (TextView)findViewById(R.id.titleToolbar);
        backBtn = findViewById(R.id.back);
        ExamFee     = findViewById(R.id.ExamFee);
         universityExpenses          = findViewById(R.id.universityExpenses);
         exhustionAbsence            = findViewById(R.id.exhaustionAbsence);
         Fee_enrollment_teachers     = findViewById(R.id.Fee_enrollment_teachers);
         japanese_school_achievement = findViewById(R.id.japanese_school_achievement);
         pay_ormna_expenses          = findViewById(R.id.ormanExpenses);

        titleToolbar.setText(getResources().getString(R.string.ScholasticExpenses));
        SharedPreferences preferences = getSharedPreferences("pref_privilage",Context.MODE_PRIVATE);
        // A missing key yields null, which leaves the list empty, so the loop is skipped and every
        // card remains visible.
        Set<String> set = preferences.getStringSet("arr_priviliage", null);
        ArrayList<String> priviliageslist = new ArrayList<String>();
        if (set != null) {
            priviliageslist = new ArrayList<String>(set);
        }
        String out = "";

        for(int i= 0;i<priviliageslist.size();i++){
            String temp = priviliageslist.get(i);
            out = ""; // reset for each entry

            // collect the non-digit characters (the privilege flag)
            for(int j = 0; j < temp.length(); j++){
                if(!(Character.isDigit(temp.charAt(j)) )){
                    // Each non-digit character is appended in order, so for the entry "217false"
                    // out ends as "false".
                    out = ActivityUtils.appendCharAt(temp, j,ActivityUtils.newBuilderWith(out));
                }
            }

            // keep only the digits as the privilege id
            String id = (priviliageslist.get(i)).replaceAll("[^0-9]", "");
            // Digits and flag are taken wherever they appear, so "217false" and "false217" both
            // give id 217 with flag false. The comparison is case-sensitive, so a flag of "False"
            // or "FALSE" leaves the card visible, and an unmatched id changes nothing.
            if(id.equals("217")) {
                // 217 "TheMinistryofEducation"
                if (out.equals("false")) {
                    TheMinistryofEducation.setVisibility(View.GONE);
                }
            } else  if(id.equals("258")) {
                // 258 "ExamFee"
                if (out.equals("false")) {
                    ExamFee.setVisibility(View.GONE);
                }
            }
            else  if(id.equals("293")) {
                // 293 "universityExpenses"
                if (out.equals("false")) {
                    universityExpenses.setVisibility(View.GONE);
                }
            }
            else  if(id.equals("322")) {
                // 322 "exhustionAbsence"
                if (out.equals("false")) {
                    exhustionAbsence.setVisibility(View.GONE);
                }
            }
            else  if(id.equals("360")) {
                // 360 "Fee_enrollment_teachers"
                if (out.equals("false")) {
                    Fee_enrollment_teachers.setVisibility(View.GONE);

                }
            }
            // This check starts a second if chain instead of continuing the else-if. An id equals
            // at most one of these strings, so at most one branch runs per entry either way.
            if(id.equals("361")){
                // 361 "japanese_school_achievement"
                if (out.equals("false")) {
                    japanese_school_achievement.setVisibility(View.GONE);

                }
            }
            else  if(id.equals("370")) {
                // 370 "pay_ormna_expenses"
                if (out.equals("false")) {
                    pay_ormna_expenses.setVisibility(View.GONE);
                }
            }

        }

        // Listeners are attached to hidden cards as well; a GONE view receives no touches, so
        // those handlers never fire while it stays hidden.
        backBtn.setOnClickListener(new HomeNavigationClickListener(this));
        TheMinistryofEducation.setOnClickListener(new MinistryEducationClickListener(this));
        ExamFee.setOnClickListener(new ExamFeeClickListener(this));
        universityExpenses.setOnClickListener(new UniversityExpensesClickListener(this));
        exhustionAbsence.setOnClickListener(new ExhaustionAbsenceClickListener(this));
        Fee_enrollment_teachers.setOnClickListener(new EnrollmentTeachersClickListener(this));
        japanese_school_achievement.setOnClickListener(new JapaneseSchoolClickListener(this));
        pay_ormna_expenses.setOnClickListener(new PayOramnaClickListener(this));

    }

}
