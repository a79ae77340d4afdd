package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * A keyed block store that ParcelStream writes to and reads from a Parcel; the three maps cache
 * the reflective readers, writers and classes that a nested stream shares with its parent.
 */
public abstract class ParcelBase {
  public final ArrayMap<String, Method> readers;
  public final ArrayMap<String, Method> writers;
  public final ArrayMap<String, Class> classes;

  public ParcelBase(ArrayMap<String, Method> readers, ArrayMap<String, Method> writers,
      ArrayMap<String, Class> classMap) {
    this.readers = readers;
    this.writers = writers;
    this.classes = classMap;
  }

  public abstract void writeInt(int value);

  public abstract int readInt();

  public abstract void writeBoolean(boolean value);

  public abstract boolean readBoolean();

  public abstract void startBlock(int key);

  public abstract void writeParcelable(Parcelable nestedParcel);

  public abstract <T extends Parcelable> T readParcelable();

  public abstract boolean seekKey(int key);

  public abstract void finishBlock();

  public abstract ParcelBase copy();

  public abstract void writeByteArray(byte[] buffer);

  public abstract byte[] readByteArray();

  public abstract void writeCharSequence(CharSequence charSequence);

  public abstract CharSequence readCharSequence();

  public abstract String readString();

  public abstract void writeString(String value);
}
