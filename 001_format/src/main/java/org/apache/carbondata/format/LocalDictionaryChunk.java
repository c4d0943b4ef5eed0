/*
 * Holds one local dictionary block as a Thrift struct of three required fields: a nested metadata
 * struct and two binary payloads. Serialization goes through read and write, which pick the
 * field-tagged standard scheme or the positional tuple scheme from the protocol in use. Both
 * standard-scheme paths call validate, so a struct missing any field can be neither written nor
 * accepted on read there. The binary fields are kept as ByteBuffers, copied on the way in by the
 * constructor and setters, and a field counts as set only when it is non-null. Java serialization
 * is routed through the same write and read using the compact protocol.
 */
package org.apache.carbondata.format;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class LocalDictionaryChunk implements org.apache.thrift.TBase<LocalDictionaryChunk, LocalDictionaryChunk._Fields>,
        java.io.Serializable, Cloneable, Comparable<LocalDictionaryChunk> {
    /**
     * Struct name handed to writeStructBegin by the standard scheme's writer.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("LocalDictionaryChunk");

    /**
     * Descriptors giving each field's wire id and type; the two binary fields travel as Thrift
     * STRING, which is how binary data is typed on the wire, and the ids 1 to 3 must match the
     * cases in the standard reader's switch and in _Fields.
     */
    private static final org.apache.thrift.protocol.TField DICTIONARY_META_FIELD_DESC = new org.apache.thrift.protocol.TField("dictionary_meta", org.apache.thrift.protocol.TType.STRUCT, (short)1);
    private static final org.apache.thrift.protocol.TField DICTIONARY_DATA_FIELD_DESC = new org.apache.thrift.protocol.TField("dictionary_data", org.apache.thrift.protocol.TType.STRING, (short)2);
    private static final org.apache.thrift.protocol.TField DICTIONARY_VALUES_FIELD_DESC = new org.apache.thrift.protocol.TField("dictionary_values", org.apache.thrift.protocol.TType.STRING, (short)3);

    /**
     * Keyed by scheme class so read and write can fetch the matching serializer from
     * iprot.getScheme() or oprot.getScheme(); the factory builds a fresh scheme object on every
     * call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new LocalDictionaryChunkStandardSchemeFactory());
        schemes.put(TupleScheme.class, new LocalDictionaryChunkTupleSchemeFactory());
    }

    /**
     * Shared by reference in the constructor and the setter, unlike the two binary fields, which
     * are copied.
     */
    public LocalDictionaryChunkMeta dictionary_meta; // required
    /**
     * Binary fields are stored as ByteBuffers; setters and the constructor store copies, while
     * both readers assign the buffer returned by readBinary directly.
     */
    public java.nio.ByteBuffer dictionary_data; // required
    public java.nio.ByteBuffer dictionary_values; // required

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * The Thrift ids and names here must agree with the FIELD_DESC constants and with the
         * switch statements in findByThriftId and the standard reader.
         */
        DICTIONARY_META((short)1, "dictionary_meta"),
        DICTIONARY_DATA((short)2, "dictionary_data"),
        DICTIONARY_VALUES((short)3, "dictionary_values");

        /**
         * Filled once in the static block below from every constant, so findByName is a plain map
         * lookup that returns null for an unknown name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1: // DICTIONARY_META
                    return DICTIONARY_META;
                case 2: // DICTIONARY_DATA
                    return DICTIONARY_DATA;
                case 3: // DICTIONARY_VALUES
                    return DICTIONARY_VALUES;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // For example, id 4 gives null from findByThriftId and so throws with the message
            // Field 4 doesn't exist!
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private final short _thriftId;
        private final String _fieldName;

        _Fields(short thriftId, String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Records each field's requirement and value type, and is registered with Thrift's global
     * metadata registry under this class so generic Thrift code can inspect the struct.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.DICTIONARY_META, new org.apache.thrift.meta_data.FieldMetaData("dictionary_meta", org.apache.thrift.TFieldRequirementType.REQUIRED,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRUCT, "LocalDictionaryChunkMeta")));
        // The trailing true marks the STRING field as binary rather than text.
        tmpMap.put(_Fields.DICTIONARY_DATA, new org.apache.thrift.meta_data.FieldMetaData("dictionary_data", org.apache.thrift.TFieldRequirementType.REQUIRED,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING        , true)));
        tmpMap.put(_Fields.DICTIONARY_VALUES, new org.apache.thrift.meta_data.FieldMetaData("dictionary_values", org.apache.thrift.TFieldRequirementType.REQUIRED,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING        , true)));
        // Wrapped as unmodifiable before being published, so the shared static map cannot be
        // altered through the public field.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(LocalDictionaryChunk.class, metaDataMap);
    }

    public LocalDictionaryChunk() {
    }

    /**
     * Copies both buffers through copyBinary so later changes to the caller's buffers do not reach
     * this struct, while the metadata object is kept by reference.
     */
    public LocalDictionaryChunk(
            LocalDictionaryChunkMeta dictionary_meta,
            java.nio.ByteBuffer dictionary_data,
            java.nio.ByteBuffer dictionary_values)
    {
        this();
        this.dictionary_meta = dictionary_meta;
        this.dictionary_data = org.apache.thrift.TBaseHelper.copyBinary(dictionary_data);
        this.dictionary_values = org.apache.thrift.TBaseHelper.copyBinary(dictionary_values);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public LocalDictionaryChunk(LocalDictionaryChunk other) {
        // Fields unset in other stay null here; the metadata gets its own copy through its copy
        // constructor and the buffers are copied, so the two structs share no mutable state.
        if (other.isSetDictionary_meta()) {
            this.dictionary_meta = new LocalDictionaryChunkMeta(other.dictionary_meta);
        }
        if (other.isSetDictionary_data()) {
            this.dictionary_data = org.apache.thrift.TBaseHelper.copyBinary(other.dictionary_data);
        }
        if (other.isSetDictionary_values()) {
            this.dictionary_values = org.apache.thrift.TBaseHelper.copyBinary(other.dictionary_values);
        }
    }

    /**
     * Same as the copy constructor, so fields unset in this struct remain unset in the copy.
     */
    public LocalDictionaryChunk deepCopy() {
        return new LocalDictionaryChunk(this);
    }

    /**
     * After clearing, validate throws until all three fields are set again, so the struct cannot
     * be written in this state.
     */
    @Override
    public void clear() {
        this.dictionary_meta = null;
        this.dictionary_data = null;
        this.dictionary_values = null;
    }

    public LocalDictionaryChunkMeta getDictionary_meta() {
        return this.dictionary_meta;
    }

    public LocalDictionaryChunk setDictionary_meta(LocalDictionaryChunkMeta dictionary_meta) {
        this.dictionary_meta = dictionary_meta;
        return this;
    }

    public void unsetDictionary_meta() {
        this.dictionary_meta = null;
    }

    /** Returns true if field dictionary_meta is set (has been assigned a value) and false otherwise */
    public boolean isSetDictionary_meta() {
        return this.dictionary_meta != null;
    }

    /**
     * Presence is tracked only by nullness, so passing true does nothing and passing false clears
     * the field; the readers call it with true after assigning.
     */
    public void setDictionary_metaIsSet(boolean value) {
        if (!value) {
            this.dictionary_meta = null;
        }
    }

    /**
     * Replaces the stored buffer with a right-sized copy and returns that buffer's backing array,
     * so the returned array is the one held by the field and writing into it changes this struct;
     * a null field returns null.
     */
    public byte[] getDictionary_data() {
        this.setDictionary_data(org.apache.thrift.TBaseHelper.rightSize(dictionary_data));
        return this.dictionary_data == null ? null : this.dictionary_data.array();
    }

    /**
     * Returns a separate copy on each call, so callers can read it or move its position without
     * disturbing the stored buffer.
     */
    public java.nio.ByteBuffer bufferForDictionary_data() {
        return org.apache.thrift.TBaseHelper.copyBinary(dictionary_data);
    }

    /**
     * Copies the array before wrapping, so the caller may reuse its array afterwards; null unsets
     * the field.
     */
    public LocalDictionaryChunk setDictionary_data(byte[] dictionary_data) {
        this.dictionary_data = dictionary_data == null ? (java.nio.ByteBuffer)null : java.nio.ByteBuffer.wrap(Arrays.copyOf(dictionary_data, dictionary_data.length));
        return this;
    }

    /**
     * Stores a copy made by copyBinary rather than the caller's buffer itself.
     */
    public LocalDictionaryChunk setDictionary_data(java.nio.ByteBuffer dictionary_data) {
        this.dictionary_data = org.apache.thrift.TBaseHelper.copyBinary(dictionary_data);
        return this;
    }

    public void unsetDictionary_data() {
        this.dictionary_data = null;
    }

    /** Returns true if field dictionary_data is set (has been assigned a value) and false otherwise */
    public boolean isSetDictionary_data() {
        return this.dictionary_data != null;
    }

    public void setDictionary_dataIsSet(boolean value) {
        if (!value) {
            this.dictionary_data = null;
        }
    }

    /**
     * Same right-size and return-backing-array behaviour as getDictionary_data, applied to the
     * values buffer.
     */
    public byte[] getDictionary_values() {
        this.setDictionary_values(org.apache.thrift.TBaseHelper.rightSize(dictionary_values));
        return this.dictionary_values == null ? null : this.dictionary_values.array();
    }

    public java.nio.ByteBuffer bufferForDictionary_values() {
        return org.apache.thrift.TBaseHelper.copyBinary(dictionary_values);
    }

    public LocalDictionaryChunk setDictionary_values(byte[] dictionary_values) {
        this.dictionary_values = dictionary_values == null ? (java.nio.ByteBuffer)null : java.nio.ByteBuffer.wrap(Arrays.copyOf(dictionary_values, dictionary_values.length));
        return this;
    }

    public LocalDictionaryChunk setDictionary_values(java.nio.ByteBuffer dictionary_values) {
        this.dictionary_values = org.apache.thrift.TBaseHelper.copyBinary(dictionary_values);
        return this;
    }

    public void unsetDictionary_values() {
        this.dictionary_values = null;
    }

    /** Returns true if field dictionary_values is set (has been assigned a value) and false otherwise */
    public boolean isSetDictionary_values() {
        return this.dictionary_values != null;
    }

    public void setDictionary_valuesIsSet(boolean value) {
        if (!value) {
            this.dictionary_values = null;
        }
    }

    /**
     * A null value unsets the field; otherwise the value is cast, so the binary fields need a
     * ByteBuffer here, not the byte[] that getFieldValue returns, or a ClassCastException follows.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case DICTIONARY_META:
                if (value == null) {
                    unsetDictionary_meta();
                } else {
                    setDictionary_meta((LocalDictionaryChunkMeta)value);
                }
                break;

            case DICTIONARY_DATA:
                if (value == null) {
                    unsetDictionary_data();
                } else {
                    setDictionary_data((java.nio.ByteBuffer)value);
                }
                break;

            case DICTIONARY_VALUES:
                if (value == null) {
                    unsetDictionary_values();
                } else {
                    setDictionary_values((java.nio.ByteBuffer)value);
                }
                break;

        }
    }

    /**
     * Binary fields come back as byte[] through the getters, which also right-size the stored
     * buffers as a side effect.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case DICTIONARY_META:
                return getDictionary_meta();

            case DICTIONARY_DATA:
                return getDictionary_data();

            case DICTIONARY_VALUES:
                return getDictionary_values();

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected up front with IllegalArgumentException, before the switch is
        // reached.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case DICTIONARY_META:
                return isSetDictionary_meta();
            case DICTIONARY_DATA:
                return isSetDictionary_data();
            case DICTIONARY_VALUES:
                return isSetDictionary_values();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof LocalDictionaryChunk)
            return this.equals((LocalDictionaryChunk)that);
        return false;
    }

    /**
     * Two structs are equal when each field is either unset in both or set in both with equal
     * values; ByteBuffer equality compares only the remaining bytes, so buffers holding the same
     * bytes at different offsets in their arrays still match.
     */
    public boolean equals(LocalDictionaryChunk that) {
        if (that == null)
            return false;

        boolean this_present_dictionary_meta = true && this.isSetDictionary_meta();
        boolean that_present_dictionary_meta = true && that.isSetDictionary_meta();
        if (this_present_dictionary_meta || that_present_dictionary_meta) {
            if (!(this_present_dictionary_meta && that_present_dictionary_meta))
                return false;
            if (!this.dictionary_meta.equals(that.dictionary_meta))
                return false;
        }

        boolean this_present_dictionary_data = true && this.isSetDictionary_data();
        boolean that_present_dictionary_data = true && that.isSetDictionary_data();
        if (this_present_dictionary_data || that_present_dictionary_data) {
            if (!(this_present_dictionary_data && that_present_dictionary_data))
                return false;
            if (!this.dictionary_data.equals(that.dictionary_data))
                return false;
        }

        boolean this_present_dictionary_values = true && this.isSetDictionary_values();
        boolean that_present_dictionary_values = true && that.isSetDictionary_values();
        if (this_present_dictionary_values || that_present_dictionary_values) {
            if (!(this_present_dictionary_values && that_present_dictionary_values))
                return false;
            if (!this.dictionary_values.equals(that.dictionary_values))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Adds a presence flag before each set value so the hash follows the same rules as equals;
        // an empty struct hashes the list [false, false, false].
        List<Object> list = new ArrayList<Object>();

        boolean present_dictionary_meta = true && (isSetDictionary_meta());
        list.add(present_dictionary_meta);
        if (present_dictionary_meta)
            list.add(dictionary_meta);

        boolean present_dictionary_data = true && (isSetDictionary_data());
        list.add(present_dictionary_data);
        if (present_dictionary_data)
            list.add(dictionary_data);

        boolean present_dictionary_values = true && (isSetDictionary_values());
        list.add(present_dictionary_values);
        if (present_dictionary_values)
            list.add(dictionary_values);

        return list.hashCode();
    }

    @Override
    public int compareTo(LocalDictionaryChunk other) {
        // Differs only when other is a subclass instance; different classes then order by class
        // name.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts an unset field before a set one, and fields are compared in id
        // order, so the first difference in meta, then data, then values decides the result.
        lastComparison = Boolean.valueOf(isSetDictionary_meta()).compareTo(other.isSetDictionary_meta());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDictionary_meta()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dictionary_meta, other.dictionary_meta);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDictionary_data()).compareTo(other.isSetDictionary_data());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDictionary_data()) {
            // ByteBuffers order by their remaining bytes, compared one by one as signed values,
            // with a shorter buffer first when it is a prefix of the other.
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dictionary_data, other.dictionary_data);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDictionary_values()).compareTo(other.isSetDictionary_values());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDictionary_values()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dictionary_values, other.dictionary_values);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for any id other than 1, 2 or 3.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // The protocol reports which scheme class it uses, and the matching factory in schemes
        // supplies the reader; write below does the same for writing.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Binary fields are rendered through TBaseHelper.toString and an unset field prints as
        // null, so this works on an incomplete struct, which validate relies on for its messages.
        StringBuilder sb = new StringBuilder("LocalDictionaryChunk(");
        boolean first = true;

        sb.append("dictionary_meta:");
        if (this.dictionary_meta == null) {
            sb.append("null");
        } else {
            sb.append(this.dictionary_meta);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("dictionary_data:");
        if (this.dictionary_data == null) {
            sb.append("null");
        } else {
            org.apache.thrift.TBaseHelper.toString(this.dictionary_data, sb);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("dictionary_values:");
        if (this.dictionary_values == null) {
            sb.append("null");
        } else {
            org.apache.thrift.TBaseHelper.toString(this.dictionary_values, sb);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only that each required field is non-null; the message carries the toString output so
     * the failing struct can be seen.
     */
    public void validate() throws org.apache.thrift.TException {
        // check for required fields
        if (dictionary_meta == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'dictionary_meta' was not present! Struct: " + toString());
        }
        if (dictionary_data == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'dictionary_data' was not present! Struct: " + toString());
        }
        if (dictionary_values == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'dictionary_values' was not present! Struct: " + toString());
        }
    }

    /**
     * Java serialization writes the Thrift compact form over the object stream and wraps any
     * TException as an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Mirror of writeObject: the compact protocol uses the standard scheme, so validate runs and a
     * missing field surfaces as an IOException wrapping the TProtocolException.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class LocalDictionaryChunkStandardSchemeFactory implements SchemeFactory {
        public LocalDictionaryChunkStandardScheme getScheme() {
            return new LocalDictionaryChunkStandardScheme();
        }
    }

    private static class LocalDictionaryChunkStandardScheme extends StandardScheme<LocalDictionaryChunk> {

        /**
         * Reads field headers until a STOP marker, so fields may arrive in any order; a repeated
         * id simply overwrites the earlier value.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, LocalDictionaryChunk struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // DICTIONARY_META
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            struct.dictionary_meta = new LocalDictionaryChunkMeta();
                            struct.dictionary_meta.read(iprot);
                            struct.setDictionary_metaIsSet(true);
                        } else {
                            // A known id with an unexpected wire type is skipped rather than
                            // rejected; the field then stays unset and validate reports it below.
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // DICTIONARY_DATA
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            // The buffer from readBinary is stored as is, without the copyBinary
                            // step the setters apply.
                            struct.dictionary_data = iprot.readBinary();
                            struct.setDictionary_dataIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // DICTIONARY_VALUES
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.dictionary_values = iprot.readBinary();
                            struct.setDictionary_valuesIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped by their wire type so the stream stays aligned
                        // on the next field header, letting this reader pass over fields it does
                        // not know.
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Done after all fields are read, so a stream lacking any of the three fields throws
            // TProtocolException here.
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, LocalDictionaryChunk struct) throws org.apache.thrift.TException {
            // Validating first means the null checks below are always true on this path, so every
            // field is written.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.dictionary_meta != null) {
                oprot.writeFieldBegin(DICTIONARY_META_FIELD_DESC);
                struct.dictionary_meta.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.dictionary_data != null) {
                oprot.writeFieldBegin(DICTIONARY_DATA_FIELD_DESC);
                oprot.writeBinary(struct.dictionary_data);
                oprot.writeFieldEnd();
            }
            if (struct.dictionary_values != null) {
                oprot.writeFieldBegin(DICTIONARY_VALUES_FIELD_DESC);
                oprot.writeBinary(struct.dictionary_values);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the field list that the standard reader loops over.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class LocalDictionaryChunkTupleSchemeFactory implements SchemeFactory {
        public LocalDictionaryChunkTupleScheme getScheme() {
            return new LocalDictionaryChunkTupleScheme();
        }
    }

    private static class LocalDictionaryChunkTupleScheme extends TupleScheme<LocalDictionaryChunk> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, LocalDictionaryChunk struct) throws org.apache.thrift.TException {
            // Writes the three fields positionally, with no ids and no presence bitset since all
            // are required, so the tuple reader must consume them in exactly this order: meta,
            // data, values.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            struct.dictionary_meta.write(oprot);
            oprot.writeBinary(struct.dictionary_data);
            oprot.writeBinary(struct.dictionary_values);
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, LocalDictionaryChunk struct) throws org.apache.thrift.TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads in the same fixed order as the tuple writer; there is no validate call, since
            // every field is assigned here.
            struct.dictionary_meta = new LocalDictionaryChunkMeta();
            struct.dictionary_meta.read(iprot);
            struct.setDictionary_metaIsSet(true);
            struct.dictionary_data = iprot.readBinary();
            struct.setDictionary_dataIsSet(true);
            struct.dictionary_values = iprot.readBinary();
            struct.setDictionary_valuesIsSet(true);
        }
    }

}
