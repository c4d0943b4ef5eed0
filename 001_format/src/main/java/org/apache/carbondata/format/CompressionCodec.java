package org.apache.carbondata.format;

/**
 * Thrift enum of the codecs a chunk can be compressed with. The integer values are the ones
 * written to and read from serialized data, so an existing constant's number must never change.
 */
public enum CompressionCodec implements org.apache.thrift.TEnum {
  SNAPPY(0);

  private final int value;

  private CompressionCodec(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /**
   * Unknown numbers return null rather than throwing.
   */
  public static CompressionCodec findByValue(int value) { 
    switch (value) {
      case 0:
        return SNAPPY;
      default:
        return null;
    }
  }
}
