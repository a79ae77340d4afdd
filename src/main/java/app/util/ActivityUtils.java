package app.util;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.ReceiptRenderer;
import app.donation.DonationFragment;
import app.donation.FoodBankFragment;
import app.helpers.ClockFormatter;
import app.helpers.DeviceInfo;
import app.model.KeyPair;
import app.model.Option;

import com.drarevel.lornevan.Activities.Home;
import com.drarevel.lornevan.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.lornevan.Activities.PaymentServices.ChargeCards.ChargeCards;
import com.drarevel.lornevan.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ActivityUtils {

    public static void setWindowBackground(int color , Window window){
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
    /**
     * The feature must be requested before setContentView, or Android throws.
     */
    public static void setupDialog(int color , Window window, Dialog dialog ,int feature, int layout){
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layout);
    }
    /**
     * cap is only the initial capacity; longer text still fits.
     */
    public static void logWarningPair(int cap, String s1, String s2,String tag){
        final StringBuilder builder = new StringBuilder(cap);
        builder.append(s1);
        builder.append(s2);
        Log.w(tag,builder.toString());
    }
    public static void logWarningTriple(int cap, String s1, String s2, String s3, String tag){
        final StringBuilder builder=new StringBuilder(cap);


            builder.append(s1);
            builder.append(s2);
            builder.append(s3);
            Log.w(tag, builder.toString());

    }
    public static void setLinearLayoutManager(int orientation, boolean reverseLayout,RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }
    public static void setChildLayoutParams(AlertDialog dialog2, int i1, LinearLayout.LayoutParams params1, int i2, LinearLayout.LayoutParams params2){
        dialog2.getButton(i1).setLayoutParams(params1);

        dialog2.getButton(i2).setLayoutParams(params2);
    }
    public static void putStringResourceExtra(Home instance,int stringDecreased, Intent intent,String extraName){
        intent.putExtra(extraName,instance.getResources().getString(stringDecreased));
    }

    public static void putStringResourceExtraWithFlags(Home instance,int stringDecreased, Intent intent,String extraName,int flag){
        intent.putExtra(extraName,instance.getResources().getString(stringDecreased));
        intent.addFlags(flag);
    }
    /**
     * A null string counts as "null", so lengthPlus(null, 2) is 6.
     */
    public static int lengthPlus(String s1,int i){
        return String.valueOf(s1).length() + i;
    }

    public static void startActivityWithFlags(Home instance, Class<?> target, int flag){
        final Intent intent = new Intent(instance, target);
        intent.addFlags(flag);
        instance.startActivity(intent);
    }

    public static void showResourceToast(ChargeVodafoneMard context, int toastInt, ChargeVodafoneMard toastContext,int length){
        Toast.makeText(toastContext,context.getResources().getString(toastInt),length).show();
    }
    public static void setResourceText(ChargeCards amountCharge1, int amountChargeInt1,TextView copyRight){
        final String activityCopyRightStr = amountCharge1.getResources().getString(amountChargeInt1);
        copyRight.setText(activityCopyRightStr);
    }
    public static void showCardsToast(ChargeCards amountCharge , int amountChargeInt, ChargeCards amountCharge1,int length) {
        final String notEmpty = amountCharge.getResources().getString(amountChargeInt);
        final Toast toNumberThenAmountAndComment = Toast.makeText(amountCharge1, notEmpty, length);
        toNumberThenAmountAndComment.show();
    }
    public static void putPaymentExtra(CategoryOnlinePayment activity, int resId,Intent i ,String extraName){
        i.putExtra(extraName, activity.getResources().getString(resId));
    }

    public static void applyResourceAndText(DonationFragment fragment,int asmaign, KeyPair option3,String normal){
        option3.setKey(fragment.getActivity().getResources().getString(asmaign));
        option3.setValue(normal);
    }

    public static void addResourceString(FoodBankFragment fragment,int resId,ArrayList list){
        list.add(fragment.getResources().getString(resId));
    }

    public static void setBitmapWithWidth(ReceiptRenderer receiptRenderer1,Bitmap bitmap){
        receiptRenderer1.drawBitmap(bitmap);
        receiptRenderer1.drawLogo(bitmap.getWidth());
    }

    public static void drawDeviceInfo(DeviceInfo deviceInfo,ReceiptRenderer renderer,int i ,  String str,int i1){
        renderer.drawLeftText(deviceInfo.getSupportNumber(),i);
        renderer.drawLeftText(str,i1);
    }

    public static void appendThree(StringBuilder builder,String s1,char c,String s2){
        builder.append(s1);
        builder.append(c);
        builder.append(s2);
    }

    /**
     * The text goes out at i. The return adds gcAmountValue to sum: 100 and 30 give 130.
     */
    public static int writeAndSum(String s1,String s2, ReceiptRenderer renderer,int i , int sum,int gcAmountValue){
        renderer.drawRightText(s1+s2,i);
        return sum+gcAmountValue;
    }
    /**
     * The builder keeps the appended text, so the whole accumulated text is written each call.
     */
    public static void appendAndWrite(StringBuilder builder, String s, ReceiptRenderer renderer,int i){
        builder.append(s);
        renderer.drawRightText(builder.toString(),i);
    }
    public static void addAllFour(ArrayList list,String s1,String s2,String s3,String s4){
        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);
    }
    /**
     * Whitespace-only text is not empty.
     */
    public static boolean isTextEmpty(EditText edt){
        return edt.getText().toString().isEmpty();
    }
    /**
     * s must not be null, or equals throws.
     */
    public static boolean equalsResource(Home home,int code,String s){
        return s.equals(home.getResources().getString(code));
    }
    public static int appendWriteSum(StringBuilder builder,String s ,  ReceiptRenderer renderer, int i, int sum, int value){
        builder.append(s);
        renderer.drawRightText(builder.toString(),i);
        return sum+value;
    }
    /**
     * extraText is written at sum+value and the return adds gcAmountValue. Sum 100, value 20 and
     * 30 write at 120 and return 150.
     */
    public static int appendWriteTwice(StringBuilder builder,String s ,  ReceiptRenderer renderer, int i, int sum, int value,String extraText,int gcAmountValue){
        builder.append(s);
        renderer.drawRightText(builder.toString(),i);
        int x = sum+value;
        renderer.drawLeftText(extraText,x);
        return x+gcAmountValue;
    }

    /**
     * With a=10, b=4, f=0.5 and baseValue=4 the result is 7.
     */
    public static float lerp(float a, float b, float f, float baseValue) {
        return (a - b) * f + baseValue;
    }

    public static Intent createIntentWithExtra(Home home, Class<?> targetClass,int flag,String name,String extra){
        final Intent intent = new Intent(home, targetClass);
        intent.addFlags(flag);
        intent.putExtra(name,extra);
        return intent;
    }
    /**
     * Same offsets as appendWriteTwice, with s written as given.
     */
    public static int writeTwice(ReceiptRenderer renderer,String s, int i, int sum, int value,String extraText,int gcAmountValue){
        renderer.drawRightText(s,i);
        int x = sum+value;
        renderer.drawLeftText(extraText,x);
        return x+gcAmountValue;
    }

    public static Intent createIntentWithStringExtra(Home home, Class<?> targetClass,String name,String extra){
        final Intent intent = new Intent(home, targetClass);
        intent.putExtra(name,extra);
        return intent;
    }

    public static View inflateView(ViewGroup viewGroup,int resource, ViewGroup root, boolean attach){
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(resource, root, attach);
    }

    public static FragmentTransaction newAdapter(FragmentManager fragmentManager,FragmentManager manager){
        // Throws NullPointerException when fragmentManager is null. Otherwise it is unused and the
        // transaction is begun on manager.
        fragmentManager.getClass();
        return manager.beginTransaction();
    }

    /**
     * The caller gets a fresh KeyPair to fill, while option stays in the list.
     */
    public static KeyPair addAndNewStream(ArrayList list, KeyPair option){
        list.add(option);
        return new KeyPair();
    }
    /**
     * The result includes whatever the builder held before. The appended label names the view,
     * its adapter, its layout manager and its context.
     */
    public static String appendRecyclerText(RecyclerView recyclerView,StringBuilder builder){
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }
    public static String writeThenConcat(ReceiptRenderer renderer,String s1,int i,String text,String value){
        renderer.drawLeftText(s1,i);
        return text + value;
    }
    public static String writeKeyThenConcat(ReceiptRenderer renderer,String s1,int i,String title,String text){
        renderer.drawRightText(s1,i);
        // The reassignment is local, and the caller's title is unchanged.
        title = title + text;
        return title;
    }

    public static String readCodeAndWrite(ClockFormatter clockFormatter, ReceiptRenderer receiptRenderer, int i1, String s, int i2){
        // The formatter is read before anything is written.
        String text = clockFormatter.getTime();
        receiptRenderer.setFontSize(i1);
        receiptRenderer.drawLeftText(s,i2);
        return text;
    }
    public static String concatInt(String str,int i ){
        return str+i;
    }
    /**
     * Throws when i is outside s, and the builder keeps the character.
     */
    public static String appendCharAt(String s,int i,StringBuilder builder){
        builder.append(s.charAt(i));
        return builder.toString();
    }
    public static String concatLong(String str,long l){
        return str+l;
    }

    /**
     * Sum 100, value 20 and value2 5 put s at 120 and return 125.
     */
    public static int writeTriple(DeviceInfo deviceInfo,ReceiptRenderer receiptRenderer,int i,int sum,int value,String s,int value2,int i2){
        receiptRenderer.drawLeftText(deviceInfo.getSupportNumber(),i);
        sum+=value;
        receiptRenderer.drawLeftText(s,sum);
        sum+=value2;
        receiptRenderer.setFontSize(i2);
        return sum;
    }
    public static String concatFragment(String title,Fragment fragment,String partnerId){
        // The fragment contributes its toString, or "null".
        return title + fragment + partnerId;
    }

    public static String concatTwo(String a,String b){
        return a+b;
    }

    public static String concatThree(String a,String b,String c){
        return a+b+c;
    }
    public static String appendTwo(StringBuilder builder,String str1,String str2){
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }

    public static String appendParserPosition(XmlPullParser parser,StringBuilder builder,String str){
        builder.append(parser.getPositionDescription());
        builder.append(str);
        return builder.toString();
    }
    /**
     * The returned builder is new, so earlier builders are untouched.
     */
    public static StringBuilder writeIntAndNewBuilder(ReceiptRenderer receiptRenderer,int i,String s){
        receiptRenderer.setFontSize(i);
        return new StringBuilder().append(s);
    }
    public static StringBuilder writeFourValues(ReceiptRenderer receiptRenderer,int i,String s,int i1,int i2){
        receiptRenderer.setFontSize(i);
        receiptRenderer.drawLeftText(s,i1);
        receiptRenderer.setFontSize(i2);
        return new StringBuilder();
    }
    public static StringBuilder writeAndNewBuilder(ReceiptRenderer r,String s,int i,String s2){
        r.drawRightText(s, i);
        return new StringBuilder().append(s2);
    }

    public static StringBuilder newBuilderWith(String stringToAppend){
        return new StringBuilder().append(stringToAppend);
    }

    public static StringBuilder newBuilderAppend(String s1,String s2){
        return new StringBuilder().append(s1).append(s2);
    }
    /**
     * Sum 50, value 10 and value2 15 put str at 60 and return 75.
     */
    public static int writeResourceSum(ClockFormatter clockFormatter,String s,ReceiptRenderer receiptRenderer,int i,int sum,int value,String str,int value2){
        receiptRenderer.drawLeftText(clockFormatter.formatText(s),i);
        sum+=value;
        receiptRenderer.drawLeftText(str,sum);
        return sum+value2;
    }
    /**
     * The old builder is written with s1, and the returned one starts from s2.
     */
    public static StringBuilder appendWriteNewBuilder(StringBuilder builder,String s1,ReceiptRenderer receiptRenderer,int i,String s2){
        builder.append(s1);
        receiptRenderer.drawRightText(builder.toString(), i);
        return new StringBuilder().append(s2);
    }

    /**
     * option stays in the passed list, and the caller gets an empty one to fill next.
     */
    public static ArrayList addAndNewList(List options, Option option){
        options.add(option);
        return new ArrayList<>();
    }

    // The names below are the ones the screens call; each does what the method it calls does.

    public static Intent createIntentWithFlagsAndStringExtra(Home home, Class<?> targetClass, int flag, String name, String extra){
        return createIntentWithExtra(home, targetClass, flag, name, extra);
    }

    public static void showToast(ChargeVodafoneMard context, int toastInt, ChargeVodafoneMard toastContext, int length){
        showResourceToast(context, toastInt, toastContext, length);
    }

    public static void setupLayoutManager(int orientation, boolean reverseLayout, RecyclerView recyclerView){
        setLinearLayoutManager(orientation, reverseLayout, recyclerView);
    }

    public static boolean isEmpty(EditText edt){
        return isTextEmpty(edt);
    }

    public static StringBuilder newBuilder(String stringToAppend){
        return newBuilderWith(stringToAppend);
    }

    public static StringBuilder builderOf(String stringToAppend){
        return newBuilderWith(stringToAppend);
    }

    public static StringBuilder newBuilderWithPair(String s1, String s2){
        return newBuilderAppend(s1, s2);
    }

    public static StringBuilder drawTitle(ReceiptRenderer receiptRenderer, int i, String s, int i1, int i2){
        return writeFourValues(receiptRenderer, i, s, i1, i2);
    }

    public static StringBuilder writeAndNewBuilder(ReceiptRenderer receiptRenderer, int i, String s, int i1, int i2){
        return writeFourValues(receiptRenderer, i, s, i1, i2);
    }

    public static StringBuilder newBuilderWithSize(ReceiptRenderer receiptRenderer, int i, String s){
        return writeIntAndNewBuilder(receiptRenderer, i, s);
    }

    public static StringBuilder startLine(ReceiptRenderer receiptRenderer, int i, String s){
        return writeIntAndNewBuilder(receiptRenderer, i, s);
    }

    public static StringBuilder writeInt(ReceiptRenderer receiptRenderer, int i, String s){
        return writeIntAndNewBuilder(receiptRenderer, i, s);
    }

    public static String printTitleGetTime(ClockFormatter clockFormatter, ReceiptRenderer receiptRenderer, int i1, String s, int i2){
        return readCodeAndWrite(clockFormatter, receiptRenderer, i1, s, i2);
    }

    public static void appendAndDraw(StringBuilder builder, String s, ReceiptRenderer renderer, int i){
        appendAndWrite(builder, s, renderer, i);
    }

    public static void drawLine(StringBuilder builder, String s, ReceiptRenderer renderer, int i){
        appendAndWrite(builder, s, renderer, i);
    }

    public static void printWithValue(StringBuilder builder, String s, ReceiptRenderer renderer, int i){
        appendAndWrite(builder, s, renderer, i);
    }

    public static void writeAndNewBuilder(StringBuilder builder, String s, ReceiptRenderer renderer, int i){
        appendAndWrite(builder, s, renderer, i);
    }

    public static StringBuilder appendDrawAndBegin(StringBuilder builder, String s1, ReceiptRenderer receiptRenderer, int i, String s2){
        return appendWriteNewBuilder(builder, s1, receiptRenderer, i, s2);
    }

    public static StringBuilder drawAndStartNext(StringBuilder builder, String s1, ReceiptRenderer receiptRenderer, int i, String s2){
        return appendWriteNewBuilder(builder, s1, receiptRenderer, i, s2);
    }

    public static StringBuilder drawLineAndStartNext(StringBuilder builder, String s1, ReceiptRenderer receiptRenderer, int i, String s2){
        return appendWriteNewBuilder(builder, s1, receiptRenderer, i, s2);
    }

    public static StringBuilder printAndStartLine(StringBuilder builder, String s1, ReceiptRenderer receiptRenderer, int i, String s2){
        return appendWriteNewBuilder(builder, s1, receiptRenderer, i, s2);
    }

    public static StringBuilder appendThree(StringBuilder builder, String s1, ReceiptRenderer receiptRenderer, int i, String s2){
        return appendWriteNewBuilder(builder, s1, receiptRenderer, i, s2);
    }

    public static StringBuilder appendWriteSum(StringBuilder builder, String s1, ReceiptRenderer receiptRenderer, int i, String s2){
        return appendWriteNewBuilder(builder, s1, receiptRenderer, i, s2);
    }

    public static StringBuilder printLineAndStart(ReceiptRenderer r, String s, int i, String s2){
        return writeAndNewBuilder(r, s, i, s2);
    }

    public static StringBuilder writeThenBuilder(ReceiptRenderer r, String s, int i, String s2){
        return writeAndNewBuilder(r, s, i, s2);
    }

    public static StringBuilder writeThenNewBuilder(ReceiptRenderer r, String s, int i, String s2){
        return writeAndNewBuilder(r, s, i, s2);
    }

    public static String printCenteredWithLabel(ReceiptRenderer renderer, String s1, int i, String text, String value){
        return writeThenConcat(renderer, s1, i, text, value);
    }

    public static String writeAndConcat(ReceiptRenderer renderer, String s1, int i, String text, String value){
        return writeThenConcat(renderer, s1, i, text, value);
    }

    public static String writeAndNewBuilder(ReceiptRenderer renderer, String s1, int i, String text, String value){
        return writeThenConcat(renderer, s1, i, text, value);
    }

    public static String printWithLabel(ReceiptRenderer renderer, String s1, int i, String title, String text){
        return writeKeyThenConcat(renderer, s1, i, title, text);
    }

    public static String writeAndJoin(ReceiptRenderer renderer, String s1, int i, String title, String text){
        return writeKeyThenConcat(renderer, s1, i, title, text);
    }

    /**
     * Like writeThenConcat, with the joined text returned in a new builder.
     */
    public static StringBuilder drawAndJoin(ReceiptRenderer renderer, String s1, int i, String text, String value){
        return new StringBuilder(writeThenConcat(renderer, s1, i, text, value));
    }

    /**
     * Like writeKeyThenConcat, with the joined text returned in a new builder.
     */
    public static StringBuilder drawBuilderAndJoin(ReceiptRenderer renderer, StringBuilder builder, int i, String title, String text){
        return new StringBuilder(writeKeyThenConcat(renderer, builder.toString(), i, title, text));
    }

    public static StringBuilder drawBuilderAndStart(ReceiptRenderer r, StringBuilder builder, int i, String s2){
        return writeAndNewBuilder(r, builder.toString(), i, s2);
    }

    public static int concatDrawAndAdvance(String s1, String s2, ReceiptRenderer renderer, int i, int sum, int gcAmountValue){
        return writeAndSum(s1, s2, renderer, i, sum, gcAmountValue);
    }

    public static int drawLabelValue(String s1, String s2, ReceiptRenderer renderer, int i, int sum, int gcAmountValue){
        return writeAndSum(s1, s2, renderer, i, sum, gcAmountValue);
    }

    public static int drawLabeledLine(String s1, String s2, ReceiptRenderer renderer, int i, int sum, int gcAmountValue){
        return writeAndSum(s1, s2, renderer, i, sum, gcAmountValue);
    }

    public static int appendDrawAndAdvance(StringBuilder builder, String s, ReceiptRenderer renderer, int i, int sum, int value){
        return appendWriteSum(builder, s, renderer, i, sum, value);
    }

    public static int drawBuilderLine(StringBuilder builder, String s, ReceiptRenderer renderer, int i, int sum, int value){
        return appendWriteSum(builder, s, renderer, i, sum, value);
    }

    public static int appendDrawAndSeparate(StringBuilder builder, String s, ReceiptRenderer renderer, int i, int sum, int value, String extraText, int gcAmountValue){
        return appendWriteTwice(builder, s, renderer, i, sum, value, extraText, gcAmountValue);
    }

    public static int drawLineWithSeparator(StringBuilder builder, String s, ReceiptRenderer renderer, int i, int sum, int value, String extraText, int gcAmountValue){
        return appendWriteTwice(builder, s, renderer, i, sum, value, extraText, gcAmountValue);
    }

    public static int drawLabelValueDivider(StringBuilder builder, String s, ReceiptRenderer renderer, int i, int sum, int value, String extraText, int gcAmountValue){
        return appendWriteTwice(builder, s, renderer, i, sum, value, extraText, gcAmountValue);
    }

    public static int drawAndSeparate(ReceiptRenderer renderer, String s, int i, int sum, int value, String extraText, int gcAmountValue){
        return writeTwice(renderer, s, i, sum, value, extraText, gcAmountValue);
    }

    public static int drawFormattedAndSeparate(ClockFormatter clockFormatter, String s, ReceiptRenderer receiptRenderer, int i, int sum, int value, String str, int value2){
        return writeResourceSum(clockFormatter, s, receiptRenderer, i, sum, value, str, value2);
    }

    public static int drawFooter(DeviceInfo deviceInfo, ReceiptRenderer receiptRenderer, int i, int sum, int value, String s, int value2, int i2){
        return writeTriple(deviceInfo, receiptRenderer, i, sum, value, s, value2, i2);
    }

    public static int drawFooterLines(DeviceInfo deviceInfo, ReceiptRenderer receiptRenderer, int i, int sum, int value, String s, int value2, int i2){
        return writeTriple(deviceInfo, receiptRenderer, i, sum, value, s, value2, i2);
    }

    public static int drawContactLines(DeviceInfo deviceInfo, ReceiptRenderer receiptRenderer, int i, int sum, int value, String s, int value2, int i2){
        return writeTriple(deviceInfo, receiptRenderer, i, sum, value, s, value2, i2);
    }

    public static void drawFooter(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void printFooter(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeContactLines(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeDeviceInfo(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeDeviceLine(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeFooter(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeFooterLine(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeFooterLink(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeInfoLine(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeInfoLines(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeSiteLine(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }

    public static void writeWebsite(DeviceInfo deviceInfo, ReceiptRenderer renderer, int i, String str, int i1){
        drawDeviceInfo(deviceInfo, renderer, i, str, i1);
    }
}
