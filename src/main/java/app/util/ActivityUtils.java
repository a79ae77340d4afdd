/*
 * Static helpers that shorten repeated Android calls for the app's screens: building and starting
 * intents with string-resource extras and flags, showing toasts, setting up dialogs and
 * RecyclerView layouts, and logging joined warnings. Many helpers draw onto a ReceiptRenderer and
 * hand back what the caller needs for the next line: an advanced y coordinate, a fresh
 * StringBuilder or a joined string. In the coordinate helpers, the y a line is drawn at is passed
 * apart from the baseY that gets advanced, so the returned coordinate does not depend on the drawn
 * one. The later methods forward to these helpers under other names. Several of those names are
 * overloaded, so the parameter types select quite different behaviour.
 */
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
     * requestWindowFeature runs before setContentView because Android throws if a window feature
     * is requested once content is set. The background goes onto the window that is passed in,
     * which need not be the dialog's own.
     */
    public static void setupDialog(int color , Window window, Dialog dialog ,int feature, int layout){
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layout);
    }
    /**
     * cap only sets the builder's starting capacity, so a small cap still works. The parts are
     * joined with no separator: "Load " and "failed" log "Load failed" at warning level under tag.
     */
    public static void logWarningPair(int cap, String messageStart, String messageEnd,String tag){
        final StringBuilder builder = new StringBuilder(cap);
        builder.append(messageStart);
        builder.append(messageEnd);
        Log.w(tag,builder.toString());
    }
    /**
     * Joins three parts the same way: "a", "b" and "c" log "abc".
     */
    public static void logWarningTriple(int cap, String messageStart, String messageMiddle, String messageEnd, String tag){
        final StringBuilder builder=new StringBuilder(cap);


            builder.append(messageStart);
            builder.append(messageMiddle);
            builder.append(messageEnd);
            Log.w(tag, builder.toString());

    }
    /**
     * A new LinearLayoutManager built from the view's own context replaces any manager already
     * set. orientation takes RecyclerView.HORIZONTAL or VERTICAL, and any other value throws
     * IllegalArgumentException.
     */
    public static void setLinearLayoutManager(int orientation, boolean reverseLayout,RecyclerView recyclerView){
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }
    /**
     * Button ids are DialogInterface constants such as BUTTON_POSITIVE. getButton returns null
     * until the dialog has been created or shown, so calling this earlier throws
     * NullPointerException.
     */
    public static void setChildLayoutParams(AlertDialog dialog, int firstButton, LinearLayout.LayoutParams firstButtonParams, int secondButton, LinearLayout.LayoutParams secondButtonParams){
        dialog.getButton(firstButton).setLayoutParams(firstButtonParams);

        dialog.getButton(secondButton).setLayoutParams(secondButtonParams);
    }
    /**
     * The resource is resolved through the Home activity and stored as a String extra, replacing
     * any extra already under extraName.
     */
    public static void putStringResourceExtra(Home instance,int stringResId, Intent intent,String extraName){
        intent.putExtra(extraName,instance.getResources().getString(stringResId));
    }

    /**
     * addFlags ORs flag into the intent's current flags instead of replacing them.
     */
    public static void putStringResourceExtraWithFlags(Home instance,int stringResId, Intent intent,String extraName,int flag){
        intent.putExtra(extraName,instance.getResources().getString(stringResId));
        intent.addFlags(flag);
    }
    /**
     * String.valueOf turns a null text into "null", so null counts as four characters:
     * lengthPlus(null, 2) returns 6 rather than throwing.
     */
    public static int lengthPlus(String text,int extra){
        return String.valueOf(text).length() + extra;
    }

    /**
     * The explicit intent to target is started from the Home activity right away, with flag ORed
     * into its flags.
     */
    public static void startActivityWithFlags(Home instance, Class<?> target, int flag){
        final Intent intent = new Intent(instance, target);
        intent.addFlags(flag);
        instance.startActivity(intent);
    }

    /**
     * The message text is read from context's resources, while toastContext owns the toast. length
     * is Toast.LENGTH_SHORT or LENGTH_LONG.
     */
    public static void showResourceToast(ChargeVodafoneMard context, int messageResId, ChargeVodafoneMard toastContext,int length){
        Toast.makeText(toastContext,context.getResources().getString(messageResId),length).show();
    }
    public static void setResourceText(ChargeCards activity, int textResId,TextView copyRight){
        final String activityCopyRightStr = activity.getResources().getString(textResId);
        copyRight.setText(activityCopyRightStr);
    }
    /**
     * Same pattern as showResourceToast, for the ChargeCards activity.
     */
    public static void showCardsToast(ChargeCards activity , int messageResId, ChargeCards toastContext,int length) {
        final String notEmpty = activity.getResources().getString(messageResId);
        final Toast toNumberThenAmountAndComment = Toast.makeText(toastContext, notEmpty, length);
        toNumberThenAmountAndComment.show();
    }
    /**
     * Stores the resolved string under extraName; the intent is not started here.
     */
    public static void putPaymentExtra(CategoryOnlinePayment activity, int resId,Intent intent ,String extraName){
        intent.putExtra(extraName, activity.getResources().getString(resId));
    }

    /**
     * The key comes from a string resource through the fragment's activity, which is null once the
     * fragment is detached, and this then throws. value is stored as given.
     */
    public static void applyResourceAndText(DonationFragment fragment,int keyResId, KeyPair pair,String value){
        pair.setKey(fragment.getActivity().getResources().getString(keyResId));
        pair.setValue(value);
    }

    /**
     * Fragment.getResources throws IllegalStateException when the fragment is not attached. The
     * raw list accepts the string without type checks.
     */
    public static void addResourceString(FoodBankFragment fragment,int resId,ArrayList list){
        list.add(fragment.getResources().getString(resId));
    }

    /**
     * The bitmap is drawn first, then its pixel width is passed to drawLogo.
     */
    public static void setBitmapWithWidth(ReceiptRenderer receiptRenderer,Bitmap bitmap){
        receiptRenderer.drawBitmap(bitmap);
        receiptRenderer.drawLogo(bitmap.getWidth());
    }

    /**
     * Both lines go through drawLeftText, with the support number from deviceInfo drawn first.
     */
    public static void drawDeviceInfo(DeviceInfo deviceInfo,ReceiptRenderer renderer,int supportNumberY ,  String text,int textY){
        renderer.drawLeftText(deviceInfo.getSupportNumber(),supportNumberY);
        renderer.drawLeftText(text,textY);
    }

    /**
     * Appends in order: "10", ':' and "30" leave "10:30" in the builder.
     */
    public static void appendThree(StringBuilder builder,String s1,char c,String s2){
        builder.append(s1);
        builder.append(c);
        builder.append(s2);
    }

    /**
     * The text goes out at y. The return adds lineGap to baseY: 100 and 30 give 130.
     */
    public static int writeAndSum(String label,String text, ReceiptRenderer renderer,int y , int baseY,int lineGap){
        // label and text are joined with no separator before drawing.
        renderer.drawRightText(label+text,y);
        return baseY+lineGap;
    }
    /**
     * The builder keeps text, so each call draws everything accumulated so far: appending "A" then
     * "B" draws "A" and then "AB".
     */
    public static void appendAndWrite(StringBuilder builder, String text, ReceiptRenderer renderer,int y){
        builder.append(text);
        renderer.drawRightText(builder.toString(),y);
    }
    public static void addAllFour(ArrayList list,String s1,String s2,String s3,String s4){
        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);
    }
    /**
     * Whitespace counts as content, so "  " is not empty.
     */
    public static boolean isTextEmpty(EditText edt){
        return edt.getText().toString().isEmpty();
    }
    /**
     * text must not be null, or equals throws.
     */
    public static boolean equalsResource(Home home,int code,String text){
        return text.equals(home.getResources().getString(code));
    }
    /**
     * Draws the same way as appendAndWrite, then returns baseY+lineGap regardless of y: baseY 200
     * and lineGap 25 return 225.
     */
    public static int appendWriteSum(StringBuilder builder,String text ,  ReceiptRenderer renderer, int y, int baseY, int lineGap){
        builder.append(text);
        renderer.drawRightText(builder.toString(),y);
        return baseY+lineGap;
    }
    /**
     * extraText is written at baseY+extraTextGap and the return adds lineGap. baseY 100, extraTextGap 20 and
     * 30 write at 120 and return 150.
     */
    public static int appendWriteTwice(StringBuilder builder,String text ,  ReceiptRenderer renderer, int y, int baseY, int extraTextGap,String extraText,int lineGap){
        builder.append(text);
        renderer.drawRightText(builder.toString(),y);
        int x = baseY+extraTextGap;
        renderer.drawLeftText(extraText,x);
        return x+lineGap;
    }

    /**
     * With end=10, start=4, fraction=0.5 and baseValue=4 the result is 7.
     */
    public static float lerp(float end, float start, float fraction, float baseValue) {
        // fraction 0 returns baseValue and fraction 1 returns baseValue + (end - start). start
        // enters only through that difference.
        return (end - start) * fraction + baseValue;
    }

    /**
     * The intent is built and returned without being started; flag is ORed in before the extra is
     * added.
     */
    public static Intent createIntentWithExtra(Home home, Class<?> targetClass,int flag,String name,String extra){
        final Intent intent = new Intent(home, targetClass);
        intent.addFlags(flag);
        intent.putExtra(name,extra);
        return intent;
    }
    /**
     * Same offsets as appendWriteTwice, with text written as given.
     */
    public static int writeTwice(ReceiptRenderer renderer,String text, int y, int baseY, int extraTextGap,String extraText,int lineGap){
        renderer.drawRightText(text,y);
        int x = baseY+extraTextGap;
        renderer.drawLeftText(extraText,x);
        return x+lineGap;
    }

    /**
     * Like createIntentWithExtra, but with no flags added.
     */
    public static Intent createIntentWithStringExtra(Home home, Class<?> targetClass,String name,String extra){
        final Intent intent = new Intent(home, targetClass);
        intent.putExtra(name,extra);
        return intent;
    }

    /**
     * The inflater comes from viewGroup's context, while root and attach go to inflate. When
     * attach is true and root is non-null, the returned view is root, not the inflated layout.
     */
    public static View inflateView(ViewGroup viewGroup,int resource, ViewGroup root, boolean attach){
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(resource, root, attach);
    }

    /**
     * The returned transaction is not committed; the caller adds its operations and commits it.
     */
    public static FragmentTransaction newAdapter(FragmentManager fragmentManager,FragmentManager manager){
        // Throws NullPointerException when fragmentManager is null. Otherwise it is unused and the
        // transaction is begun on manager.
        fragmentManager.getClass();
        return manager.beginTransaction();
    }

    /**
     * Returns a new empty KeyPair for the caller's next entry; the one added stays in the list by
     * reference.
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
        // String concatenation uses each part's toString, so a missing adapter or layout manager
        // shows as "null".
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }
    /**
     * drawnText is drawn through drawLeftText. The return is text + value and does not include
     * drawnText.
     */
    public static String writeThenConcat(ReceiptRenderer renderer,String drawnText,int y,String text,String value){
        renderer.drawLeftText(drawnText,y);
        return text + value;
    }
    /**
     * Same as writeThenConcat but draws through drawRightText; reassigning title changes only the
     * local variable.
     */
    public static String writeKeyThenConcat(ReceiptRenderer renderer,String drawnText,int y,String title,String text){
        renderer.drawRightText(drawnText,y);
        title = title + text;
        return title;
    }

    /**
     * The time string is read before the font size changes. Only the title is drawn, at the new
     * size, and the time comes back undrawn.
     */
    public static String readCodeAndWrite(ClockFormatter clockFormatter, ReceiptRenderer receiptRenderer, int fontSize, String title, int y){
        String text = clockFormatter.getTime();
        receiptRenderer.setFontSize(fontSize);
        receiptRenderer.drawLeftText(title,y);
        return text;
    }
    /**
     * The int is written in decimal: ("No. ", 7) gives "No. 7".
     */
    public static String concatInt(String prefix,int number ){
        return prefix+number;
    }
    /**
     * Throws when index is outside text, and the builder keeps the character.
     */
    public static String appendCharAt(String text,int index,StringBuilder builder){
        builder.append(text.charAt(index));
        return builder.toString();
    }
    /**
     * Same as concatInt, for a long.
     */
    public static String concatLong(String prefix,long number){
        return prefix+number;
    }

    /**
     * baseY 100, textGap 20 and lineGap 5 put text at 120 and return 125.
     */
    public static int writeTriple(DeviceInfo deviceInfo,ReceiptRenderer receiptRenderer,int supportNumberY,int baseY,int textGap,String text,int lineGap,int fontSize){
        receiptRenderer.drawLeftText(deviceInfo.getSupportNumber(),supportNumberY);
        baseY+=textGap;
        receiptRenderer.drawLeftText(text,baseY);
        baseY+=lineGap;
        // The font size is set after both lines are drawn, so it applies only to what the caller
        // draws next.
        receiptRenderer.setFontSize(fontSize);
        return baseY;
    }
    /**
     * Uses the fragment's toString; a null fragment or string becomes "null" in the result.
     */
    public static String concatFragment(String title,Fragment fragment,String partnerId){
        return title + fragment + partnerId;
    }

    public static String concatTwo(String a,String b){
        return a+b;
    }

    /**
     * Null parts become "null": ("a", null, "c") gives "anullc".
     */
    public static String concatThree(String a,String b,String c){
        return a+b+c;
    }
    /**
     * Returns the builder's full content, including whatever it held before.
     */
    public static String appendTwo(StringBuilder builder,String str1,String str2){
        builder.append(str1);
        builder.append(str2);
        return builder.toString();
    }

    /**
     * The builder keeps the parser's position description and the suffix, and the returned string
     * also holds any earlier content.
     */
    public static String appendParserPosition(XmlPullParser parser,StringBuilder builder,String suffix){
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }
    /**
     * Sets the font size without drawing and returns a new builder holding initialText.
     */
    public static StringBuilder writeIntAndNewBuilder(ReceiptRenderer receiptRenderer,int fontSize,String initialText){
        receiptRenderer.setFontSize(fontSize);
        return new StringBuilder().append(initialText);
    }
    /**
     * text is drawn at fontSize, then nextFontSize stays set for later drawing. The returned
     * builder is empty.
     */
    public static StringBuilder writeFourValues(ReceiptRenderer receiptRenderer,int fontSize,String text,int y,int nextFontSize){
        receiptRenderer.setFontSize(fontSize);
        receiptRenderer.drawLeftText(text,y);
        receiptRenderer.setFontSize(nextFontSize);
        return new StringBuilder();
    }
    /**
     * The drawn text and initialText are unrelated: the new builder starts from initialText only.
     */
    public static StringBuilder writeAndNewBuilder(ReceiptRenderer renderer,String text,int y,String initialText){
        renderer.drawRightText(text, y);
        return new StringBuilder().append(initialText);
    }

    public static StringBuilder newBuilderWith(String stringToAppend){
        return new StringBuilder().append(stringToAppend);
    }

    /**
     * ("A", "B") gives a builder holding "AB".
     */
    public static StringBuilder newBuilderAppend(String s1,String s2){
        return new StringBuilder().append(s1).append(s2);
    }
    /**
     * baseY 50, extraTextGap 10 and lineGap 15 put extraText at 60 and return 75.
     */
    public static int writeResourceSum(ClockFormatter clockFormatter,String text,ReceiptRenderer receiptRenderer,int y,int baseY,int extraTextGap,String extraText,int lineGap){
        // Only text passes through clockFormatter.formatText; extraText is drawn as given.
        receiptRenderer.drawLeftText(clockFormatter.formatText(text),y);
        baseY+=extraTextGap;
        receiptRenderer.drawLeftText(extraText,baseY);
        return baseY+lineGap;
    }
    /**
     * The old builder is written with text, and the returned one starts from initialText.
     */
    public static StringBuilder appendWriteNewBuilder(StringBuilder builder,String text,ReceiptRenderer receiptRenderer,int y,String initialText){
        builder.append(text);
        receiptRenderer.drawRightText(builder.toString(), y);
        return new StringBuilder().append(initialText);
    }

    /**
     * options gets the option; the returned list is new and empty.
     */
    public static ArrayList addAndNewList(List options, Option option){
        options.add(option);
        return new ArrayList<>();
    }

    // The names below are the ones the screens call; each does what the method it calls does.

    public static Intent createIntentWithFlagsAndStringExtra(Home home, Class<?> targetClass, int flag, String name, String extra){
        return createIntentWithExtra(home, targetClass, flag, name, extra);
    }

    public static void showToast(ChargeVodafoneMard context, int messageResId, ChargeVodafoneMard toastContext, int length){
        showResourceToast(context, messageResId, toastContext, length);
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

    /**
     * nextFontSize stays set after the title, so fontSize applies to the title alone.
     */
    public static StringBuilder drawTitle(ReceiptRenderer receiptRenderer, int fontSize, String text, int y, int nextFontSize){
        return writeFourValues(receiptRenderer, fontSize, text, y, nextFontSize);
    }

    /**
     * writeAndNewBuilder has four overloads that do different things. This one sets font sizes and
     * draws; the others append and draw, draw and seed a builder, or draw and concatenate.
     */
    public static StringBuilder writeAndNewBuilder(ReceiptRenderer receiptRenderer, int fontSize, String text, int y, int nextFontSize){
        return writeFourValues(receiptRenderer, fontSize, text, y, nextFontSize);
    }

    public static StringBuilder newBuilderWithSize(ReceiptRenderer receiptRenderer, int fontSize, String initialText){
        return writeIntAndNewBuilder(receiptRenderer, fontSize, initialText);
    }

    public static StringBuilder startLine(ReceiptRenderer receiptRenderer, int fontSize, String initialText){
        return writeIntAndNewBuilder(receiptRenderer, fontSize, initialText);
    }

    /**
     * Draws nothing: only the font size is set, and a new builder holding initialText is returned.
     */
    public static StringBuilder writeInt(ReceiptRenderer receiptRenderer, int fontSize, String initialText){
        return writeIntAndNewBuilder(receiptRenderer, fontSize, initialText);
    }

    public static String printTitleGetTime(ClockFormatter clockFormatter, ReceiptRenderer receiptRenderer, int fontSize, String title, int y){
        return readCodeAndWrite(clockFormatter, receiptRenderer, fontSize, title, y);
    }

    /**
     * This method and the next three forward to appendAndWrite, so each call redraws everything
     * the builder already held plus text.
     */
    public static void appendAndDraw(StringBuilder builder, String text, ReceiptRenderer renderer, int y){
        appendAndWrite(builder, text, renderer, y);
    }

    public static void drawLine(StringBuilder builder, String text, ReceiptRenderer renderer, int y){
        appendAndWrite(builder, text, renderer, y);
    }

    public static void printWithValue(StringBuilder builder, String text, ReceiptRenderer renderer, int y){
        appendAndWrite(builder, text, renderer, y);
    }

    /**
     * This void overload is the only writeAndNewBuilder that changes the caller's builder.
     */
    public static void writeAndNewBuilder(StringBuilder builder, String text, ReceiptRenderer renderer, int y){
        appendAndWrite(builder, text, renderer, y);
    }

    /**
     * From here through appendWriteSum, six names forward to appendWriteNewBuilder. Callers draw
     * the old builder and continue with the returned one.
     */
    public static StringBuilder appendDrawAndBegin(StringBuilder builder, String text, ReceiptRenderer receiptRenderer, int y, String initialText){
        return appendWriteNewBuilder(builder, text, receiptRenderer, y, initialText);
    }

    public static StringBuilder drawAndStartNext(StringBuilder builder, String text, ReceiptRenderer receiptRenderer, int y, String initialText){
        return appendWriteNewBuilder(builder, text, receiptRenderer, y, initialText);
    }

    public static StringBuilder drawLineAndStartNext(StringBuilder builder, String text, ReceiptRenderer receiptRenderer, int y, String initialText){
        return appendWriteNewBuilder(builder, text, receiptRenderer, y, initialText);
    }

    public static StringBuilder printAndStartLine(StringBuilder builder, String text, ReceiptRenderer receiptRenderer, int y, String initialText){
        return appendWriteNewBuilder(builder, text, receiptRenderer, y, initialText);
    }

    /**
     * Unlike the void appendThree(builder, s1, c, s2), this overload draws the builder and returns
     * a new one.
     */
    public static StringBuilder appendThree(StringBuilder builder, String text, ReceiptRenderer receiptRenderer, int y, String initialText){
        return appendWriteNewBuilder(builder, text, receiptRenderer, y, initialText);
    }

    /**
     * This overload returns a new builder, while the six-argument appendWriteSum with baseY and
     * lineGap returns a y coordinate.
     */
    public static StringBuilder appendWriteSum(StringBuilder builder, String text, ReceiptRenderer receiptRenderer, int y, String initialText){
        return appendWriteNewBuilder(builder, text, receiptRenderer, y, initialText);
    }

    /**
     * Resolves to the four-argument writeAndNewBuilder, which draws text through drawRightText and
     * returns a builder seeded with initialText.
     */
    public static StringBuilder printLineAndStart(ReceiptRenderer renderer, String text, int y, String initialText){
        return writeAndNewBuilder(renderer, text, y, initialText);
    }

    public static StringBuilder writeThenBuilder(ReceiptRenderer renderer, String text, int y, String initialText){
        return writeAndNewBuilder(renderer, text, y, initialText);
    }

    public static StringBuilder writeThenNewBuilder(ReceiptRenderer renderer, String text, int y, String initialText){
        return writeAndNewBuilder(renderer, text, y, initialText);
    }

    /**
     * Draws through drawLeftText and returns text + value; drawnText is not part of the result.
     */
    public static String printCenteredWithLabel(ReceiptRenderer renderer, String drawnText, int y, String text, String value){
        return writeThenConcat(renderer, drawnText, y, text, value);
    }

    public static String writeAndConcat(ReceiptRenderer renderer, String drawnText, int y, String text, String value){
        return writeThenConcat(renderer, drawnText, y, text, value);
    }

    /**
     * This overload returns the String text + value, not a builder.
     */
    public static String writeAndNewBuilder(ReceiptRenderer renderer, String drawnText, int y, String text, String value){
        return writeThenConcat(renderer, drawnText, y, text, value);
    }

    /**
     * Draws through drawRightText and returns title + text.
     */
    public static String printWithLabel(ReceiptRenderer renderer, String drawnText, int y, String title, String text){
        return writeKeyThenConcat(renderer, drawnText, y, title, text);
    }

    public static String writeAndJoin(ReceiptRenderer renderer, String drawnText, int y, String title, String text){
        return writeKeyThenConcat(renderer, drawnText, y, title, text);
    }

    /**
     * Like writeThenConcat, with the joined text returned in a new builder.
     */
    public static StringBuilder drawAndJoin(ReceiptRenderer renderer, String drawnText, int y, String text, String value){
        return new StringBuilder(writeThenConcat(renderer, drawnText, y, text, value));
    }

    /**
     * Like writeKeyThenConcat, with the joined text returned in a new builder.
     */
    public static StringBuilder drawBuilderAndJoin(ReceiptRenderer renderer, StringBuilder builder, int y, String title, String text){
        // The builder is only read; its content is drawn unchanged.
        return new StringBuilder(writeKeyThenConcat(renderer, builder.toString(), y, title, text));
    }

    /**
     * The builder is drawn as it stands and left unchanged; the returned builder holds only
     * initialText.
     */
    public static StringBuilder drawBuilderAndStart(ReceiptRenderer renderer, StringBuilder builder, int y, String initialText){
        return writeAndNewBuilder(renderer, builder.toString(), y, initialText);
    }

    /**
     * label + text is drawn at y, and the result is baseY+lineGap: baseY 80 and lineGap 20 give
     * 100.
     */
    public static int concatDrawAndAdvance(String label, String text, ReceiptRenderer renderer, int y, int baseY, int lineGap){
        return writeAndSum(label, text, renderer, y, baseY, lineGap);
    }

    public static int drawLabelValue(String label, String text, ReceiptRenderer renderer, int y, int baseY, int lineGap){
        return writeAndSum(label, text, renderer, y, baseY, lineGap);
    }

    public static int drawLabeledLine(String label, String text, ReceiptRenderer renderer, int y, int baseY, int lineGap){
        return writeAndSum(label, text, renderer, y, baseY, lineGap);
    }

    /**
     * Resolves to the int-returning appendWriteSum because baseY and lineGap are passed.
     */
    public static int appendDrawAndAdvance(StringBuilder builder, String text, ReceiptRenderer renderer, int y, int baseY, int lineGap){
        return appendWriteSum(builder, text, renderer, y, baseY, lineGap);
    }

    public static int drawBuilderLine(StringBuilder builder, String text, ReceiptRenderer renderer, int y, int baseY, int lineGap){
        return appendWriteSum(builder, text, renderer, y, baseY, lineGap);
    }

    /**
     * baseY 40, extraTextGap 12 and lineGap 18 put extraText at 52 and return 70.
     */
    public static int appendDrawAndSeparate(StringBuilder builder, String text, ReceiptRenderer renderer, int y, int baseY, int extraTextGap, String extraText, int lineGap){
        return appendWriteTwice(builder, text, renderer, y, baseY, extraTextGap, extraText, lineGap);
    }

    public static int drawLineWithSeparator(StringBuilder builder, String text, ReceiptRenderer renderer, int y, int baseY, int extraTextGap, String extraText, int lineGap){
        return appendWriteTwice(builder, text, renderer, y, baseY, extraTextGap, extraText, lineGap);
    }

    public static int drawLabelValueDivider(StringBuilder builder, String text, ReceiptRenderer renderer, int y, int baseY, int extraTextGap, String extraText, int lineGap){
        return appendWriteTwice(builder, text, renderer, y, baseY, extraTextGap, extraText, lineGap);
    }

    /**
     * text is drawn as given, with no builder involved.
     */
    public static int drawAndSeparate(ReceiptRenderer renderer, String text, int y, int baseY, int extraTextGap, String extraText, int lineGap){
        return writeTwice(renderer, text, y, baseY, extraTextGap, extraText, lineGap);
    }

    public static int drawFormattedAndSeparate(ClockFormatter clockFormatter, String text, ReceiptRenderer receiptRenderer, int y, int baseY, int extraTextGap, String extraText, int lineGap){
        return writeResourceSum(clockFormatter, text, receiptRenderer, y, baseY, extraTextGap, extraText, lineGap);
    }

    /**
     * baseY 300, textGap 10 and lineGap 8 draw text at 310 and return 318, leaving fontSize set
     * afterward.
     */
    public static int drawFooter(DeviceInfo deviceInfo, ReceiptRenderer receiptRenderer, int supportNumberY, int baseY, int textGap, String text, int lineGap, int fontSize){
        return writeTriple(deviceInfo, receiptRenderer, supportNumberY, baseY, textGap, text, lineGap, fontSize);
    }

    public static int drawFooterLines(DeviceInfo deviceInfo, ReceiptRenderer receiptRenderer, int supportNumberY, int baseY, int textGap, String text, int lineGap, int fontSize){
        return writeTriple(deviceInfo, receiptRenderer, supportNumberY, baseY, textGap, text, lineGap, fontSize);
    }

    public static int drawContactLines(DeviceInfo deviceInfo, ReceiptRenderer receiptRenderer, int supportNumberY, int baseY, int textGap, String text, int lineGap, int fontSize){
        return writeTriple(deviceInfo, receiptRenderer, supportNumberY, baseY, textGap, text, lineGap, fontSize);
    }

    /**
     * This void overload draws at the two y values given and returns nothing. The int drawFooter
     * above instead derives the text's y from baseY+textGap and sets a font size.
     */
    public static void drawFooter(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    /**
     * This method and every one after it forward to drawDeviceInfo unchanged, so no coordinate is
     * returned and the caller computes the next y itself.
     */
    public static void printFooter(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeContactLines(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeDeviceInfo(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeDeviceLine(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeFooter(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeFooterLine(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeFooterLink(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeInfoLine(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeInfoLines(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeSiteLine(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }

    public static void writeWebsite(DeviceInfo deviceInfo, ReceiptRenderer renderer, int supportNumberY, String text, int textY){
        drawDeviceInfo(deviceInfo, renderer, supportNumberY, text, textY);
    }
}
