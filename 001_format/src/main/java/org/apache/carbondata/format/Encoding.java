/*
 * Maps each column encoding kind to a fixed integer code that the Thrift layer writes and reads,
 * with getValue giving the code for a constant and findByValue turning a code back into its
 * constant.
 */
package org.apache.carbondata.format;

public enum Encoding implements org.apache.thrift.TEnum {
DICTIONARY(0),

  DELTA(1),

  RLE(2),

  INVERTED_INDEX(3),

  BIT_PACKED(4),

  DIRECT_DICTIONARY(5),

  DIRECT_COMPRESS(6),

  ADAPTIVE_INTEGRAL(7),

  ADAPTIVE_DELTA_INTEGRAL(8),

  RLE_INTEGRAL(9),

  DIRECT_STRING(10),

  ADAPTIVE_FLOATING(11),

  BOOL_BYTE(12),

  ADAPTIVE_DELTA_FLOATING(13),

  DIRECT_COMPRESS_VARCHAR(14),

  INT_LENGTH_COMPLEX_CHILD_BYTE_ARRAY(15);

  private final int value;

  private Encoding(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Reverse of getValue through an explicit switch, so a code outside 0 to 15, such as 16 or -1,
   * yields null rather than an exception, and callers must check for it.
   */
  public static Encoding findByValue(int value) { 
    switch (value) {
      case 0:
        return DICTIONARY;
      case 1:
        return DELTA;
      case 2:
        return RLE;
      case 3:
        return INVERTED_INDEX;
      case 4:
        return BIT_PACKED;
      case 5:
        return DIRECT_DICTIONARY;
      case 6:
        return DIRECT_COMPRESS;
      case 7:
        return ADAPTIVE_INTEGRAL;
      case 8:
        return ADAPTIVE_DELTA_INTEGRAL;
      case 9:
        return RLE_INTEGRAL;
      case 10:
        return DIRECT_STRING;
      case 11:
        return ADAPTIVE_FLOATING;
      case 12:
        return BOOL_BYTE;
      case 13:
        return ADAPTIVE_DELTA_FLOATING;
      case 14:
        return DIRECT_COMPRESS_VARCHAR;
      case 15:
        return INT_LENGTH_COMPLEX_CHILD_BYTE_ARRAY;
      default:
        return null;
    }
  }
}
