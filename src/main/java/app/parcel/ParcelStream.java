/*
 * Adapts an Android Parcel to ParcelBase. Values go straight to the parcel, and fields can be
 * grouped into keyed blocks. Each block is written as a size int, a key int and the block's data.
 * startBlock closes the previous block through finishBlock, so the last block's size stays 0 until
 * finishBlock is called once more. Reading, seekKey walks these headers from readOffset toward
 * endPosition, and copy opens a nested stream that shares the reader, writer and class maps.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelStream extends ParcelBase {
  public final Parcel parcel;
  public final int endPosition;
  public final int startPosition;
  public final String indent;
  public int readOffset;
  public int currentTag;
  /**
   * Maps a key to the parcel position of that block's size placeholder.
   */
  public final SparseIntArray positions = new SparseIntArray();
  /**
   * -1 means no block was started, so finishBlock does nothing.
   */
  public int lastKey = -1;

  public ParcelStream(Parcel parcel) {
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
        new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
  }

  public ParcelStream(Parcel parcel, int start, int end, String indent, ArrayMap<String, Method> readers,
      ArrayMap<String, Method> writers, ArrayMap<String, Class> classMap) {
    super(readers, writers, classMap);
    this.parcel = parcel;
    startPosition = start;
    endPosition = end;
    readOffset = startPosition;
    currentTag = -1;
    this.indent = indent;
  }

  @Override public void writeInt(int value) {
    parcel.writeInt(value);
  }

  @Override public int readInt() {
    return parcel.readInt();
  }

  @Override public void writeBoolean(boolean value) {
    parcel.writeInt(value ? 1 : 0);
  }

  @Override public boolean readBoolean() {
    return parcel.readInt() != 0;
  }

  // Writes a block header: a size placeholder followed by the key.
  @Override public void startBlock(int key) {
    finishBlock();

    lastKey = key;
    positions.put(key, parcel.dataPosition());
    parcel.writeInt(0);
    parcel.writeInt(key);
  }

  @Override public void writeParcelable(Parcelable nestedParcel) {
    parcel.writeParcelable(nestedParcel, 0);
  }

  @Override public <T extends Parcelable> T readParcelable() {
    return parcel.readParcelable(ParcelStream.class.getClassLoader());
  }

  // Skips block by block until the block with the given key is reached.
  @Override public boolean seekKey(int key) {
    // readOffset points at a block header, and the stored size counts from the size int itself, so
    // adding it lands on the next header.
    while (readOffset < endPosition) {
      if (currentTag == key) return true;
      // Tags compare as decimal strings. Tag 5 against key 3 stops with false, while tag 12
      // against key 3 keeps scanning because "12" sorts before "3".
      if (String.valueOf(currentTag).compareTo(String.valueOf(key)) > 0) {
        return false;
      }

      parcel.setDataPosition(readOffset);
      final int size = parcel.readInt();
      currentTag = parcel.readInt();
      readOffset += size;
    }
    return currentTag == key;
  }

  // Fills in the size of the last started block.
  @Override public void finishBlock() {
    if (lastKey < 0) return;
    final int position = positions.get(lastKey);
    final int end = parcel.dataPosition();
    parcel.setDataPosition(position);
    // A header at 100 with the end at 140 stores 40, the block's full length including its header.
    parcel.writeInt(end - position);
    parcel.setDataPosition(end);
  }

  @Override public ParcelBase copy() {
    // The nested range starts at the current position and ends at readOffset, or at endPosition if
    // seekKey has not moved it yet.
    return new ParcelStream(parcel, parcel.dataPosition(),
        readOffset == startPosition ? endPosition : readOffset, indent + "  ", readers, writers,
        classes);
  }

  @Override public void writeByteArray(byte[] buffer) {
    if (buffer != null) {
      // This length comes ahead of Parcel.writeByteArray's own data, with -1 for null, which is
      // the layout readByteArray expects.
      parcel.writeInt(buffer.length);
      parcel.writeByteArray(buffer);
    } else {
      parcel.writeInt(-1);
    }
  }

  @Override public byte[] readByteArray() {
    final int size = parcel.readInt();
    if (size < 0) {
      return null;
    }
    final byte[] buffer = new byte[size];
    parcel.readByteArray(buffer);
    return buffer;
  }

  @Override public void writeCharSequence(CharSequence charSequence) {
    TextUtils.writeToParcel(charSequence, parcel, 0);
  }

  @Override public CharSequence readCharSequence() {
    return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
  }

  @Override public String readString() {
    return parcel.readString();
  }

  @Override public void writeString(String value) {
    parcel.writeString(value);
  }
}
