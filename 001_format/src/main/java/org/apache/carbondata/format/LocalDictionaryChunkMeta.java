/*
 * Holds one required list of Encoding values as a Thrift struct, keeping the order in which the
 * values were added. The list counts as set whenever it is non-null; there is no isset bitfield.
 * read and write pick the standard (tagged) or tuple (positional) scheme from the schemes map by
 * the protocol's scheme class. Both encodings store each element as the i32 from getValue and
 * rebuild it on read with Encoding.findByValue. equals, hashCode and compareTo check whether the
 * list is present before comparing its contents.
 */
package org.apache.carbondata.format;

import java.util.ArrayList;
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

/**
 * Thrift struct holding the metadata of one local dictionary: the encodings its data was written
 * with, in the order they were applied.
 */
public class LocalDictionaryChunkMeta implements org.apache.thrift.TBase<LocalDictionaryChunkMeta, LocalDictionaryChunkMeta._Fields>,
        java.io.Serializable, Cloneable, Comparable<LocalDictionaryChunkMeta> {
    /**
     * Passed to writeStructBegin by the standard scheme.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("LocalDictionaryChunkMeta");

    /**
     * Field id 1 carries a LIST whose elements are written as I32 numbers. Readers match on this
     * id and on the LIST type, and skip the field if either differs.
     */
    private static final org.apache.thrift.protocol.TField ENCODERS_FIELD_DESC = new org.apache.thrift.protocol.TField("encoders", org.apache.thrift.protocol.TType.LIST, (short)1);

    /**
     * Maps a protocol's scheme class to a factory. Only the standard and tuple schemes are
     * registered, and read and write depend on that lookup succeeding.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new LocalDictionaryChunkMetaStandardSchemeFactory());
        schemes.put(TupleScheme.class, new LocalDictionaryChunkMetaTupleSchemeFactory());
    }

    /**
     * A null list means unset, and validate rejects it. An empty list counts as set. Element order
     * is kept through both encodings.
     */
    public List<Encoding> encoders; // required

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * Only this one constant exists, so the lookups below answer ENCODERS for id 1 or
         * "encoders", and null for anything else.
         */
        ENCODERS((short)1, "encoders");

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
                case 1: // ENCODERS
                    return ENCODERS;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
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
     * Describes the field as a required list of Encoding enums and registers that description with
     * FieldMetaData under this class.
     */
    public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.ENCODERS, new org.apache.thrift.meta_data.FieldMetaData("encoders", org.apache.thrift.TFieldRequirementType.REQUIRED,
                new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST,
                        new org.apache.thrift.meta_data.EnumMetaData(org.apache.thrift.protocol.TType.ENUM, Encoding.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(LocalDictionaryChunkMeta.class, metaDataMap);
    }

    public LocalDictionaryChunkMeta() {
    }

    /**
     * The given list reference is stored, not copied, so later changes made by the caller show up
     * in this struct.
     */
    public LocalDictionaryChunkMeta(
            List<Encoding> encoders)
    {
        this();
        this.encoders = encoders;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public LocalDictionaryChunkMeta(LocalDictionaryChunkMeta other) {
        // A new list is built and the enum constants are shared, so adding to or removing from
        // either list leaves the other unchanged. An unset source leaves the copy unset.
        if (other.isSetEncoders()) {
            List<Encoding> __this__encoders = new ArrayList<Encoding>(other.encoders.size());
            for (Encoding other_element : other.encoders) {
                __this__encoders.add(other_element);
            }
            this.encoders = __this__encoders;
        }
    }

    public LocalDictionaryChunkMeta deepCopy() {
        return new LocalDictionaryChunkMeta(this);
    }

    @Override
    public void clear() {
        this.encoders = null;
    }

    /**
     * Returns 0 both when the list is unset and when it is empty, so this cannot tell those two
     * states apart.
     */
    public int getEncodersSize() {
        return (this.encoders == null) ? 0 : this.encoders.size();
    }

    /**
     * Returns null rather than an empty iterator when the list is unset, so callers must check
     * before looping.
     */
    public java.util.Iterator<Encoding> getEncodersIterator() {
        return (this.encoders == null) ? null : this.encoders.iterator();
    }

    /**
     * The list is created on first use, which also marks the field as set. Duplicates and null
     * elements are added as given.
     */
    public void addToEncoders(Encoding elem) {
        if (this.encoders == null) {
            this.encoders = new ArrayList<Encoding>();
        }
        this.encoders.add(elem);
    }

    public List<Encoding> getEncoders() {
        return this.encoders;
    }

    /**
     * Stores the reference as given, and passing null unsets the field.
     */
    public LocalDictionaryChunkMeta setEncoders(List<Encoding> encoders) {
        this.encoders = encoders;
        return this;
    }

    public void unsetEncoders() {
        this.encoders = null;
    }

    /** Returns true if field encoders is set (has been assigned a value) and false otherwise */
    public boolean isSetEncoders() {
        return this.encoders != null;
    }

    /**
     * Passing true has no effect. Only assigning a non-null list marks the field as set.
     */
    public void setEncodersIsSet(boolean value) {
        if (!value) {
            this.encoders = null;
        }
    }

    /**
     * The cast is unchecked, so a list holding other element types is accepted here and fails
     * later, when an element is used as an Encoding.
     */
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ENCODERS:
                if (value == null) {
                    unsetEncoders();
                } else {
                    setEncoders((List<Encoding>)value);
                }
                break;

        }
    }

    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ENCODERS:
                return getEncoders();

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case ENCODERS:
                return isSetEncoders();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof LocalDictionaryChunkMeta)
            return this.equals((LocalDictionaryChunkMeta)that);
        return false;
    }

    /**
     * Uses List.equals, which depends on order: the same encodings in a different order are not
     * equal. An unset list and an empty list are also not equal.
     */
    public boolean equals(LocalDictionaryChunkMeta that) {
        if (that == null)
            return false;

        boolean this_present_encoders = true && this.isSetEncoders();
        boolean that_present_encoders = true && that.isSetEncoders();
        if (this_present_encoders || that_present_encoders) {
            if (!(this_present_encoders && that_present_encoders))
                return false;
            if (!this.encoders.equals(that.encoders))
                return false;
        }

        return true;
    }

    /**
     * The presence flag comes first and then the list itself, so the hash agrees with equals,
     * including the difference between unset and empty.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        boolean present_encoders = true && (isSetEncoders());
        list.add(present_encoders);
        if (present_encoders)
            list.add(encoders);

        return list.hashCode();
    }

    /**
     * An unset list sorts before a set one. Only when both are set does TBaseHelper compare their
     * contents.
     */
    @Override
    public int compareTo(LocalDictionaryChunkMeta other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetEncoders()).compareTo(other.isSetEncoders());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEncoders()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.encoders, other.encoders);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * The list is printed through its own toString, and an unset list prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LocalDictionaryChunkMeta(");
        boolean first = true;

        sb.append("encoders:");
        if (this.encoders == null) {
            sb.append("null");
        } else {
            sb.append(this.encoders);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only for null. An empty list, or one holding null elements, passes.
     */
    public void validate() throws org.apache.thrift.TException {
        // check for required fields
        if (encoders == null) {
            throw new org.apache.thrift.protocol.TProtocolException("Required field 'encoders' was not present! Struct: " + toString());
        }
    }

    /**
     * Java serialization writes the compact Thrift form, and the write path validates first. An
     * unset list therefore fails as an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * read validates at the end, so a stream without the list raises an IOException.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class LocalDictionaryChunkMetaStandardSchemeFactory implements SchemeFactory {
        public LocalDictionaryChunkMetaStandardScheme getScheme() {
            return new LocalDictionaryChunkMetaStandardScheme();
        }
    }

    private static class LocalDictionaryChunkMetaStandardScheme extends StandardScheme<LocalDictionaryChunkMeta> {

        /**
         * Fields may arrive in any order until STOP. Unknown ids, and a field 1 that is not a
         * LIST, are skipped.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, LocalDictionaryChunkMeta struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // ENCODERS
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                                // The list is allocated with the size given in the list header
                                // before any elements are read.
                                struct.encoders = new ArrayList<Encoding>(_list0.size);
                                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                                {
                                    Encoding _elem1;
                                    // Each element arrives as an i32 and is turned back into a
                                    // constant with Encoding.findByValue.
                                    _elem1 = Encoding.findByValue(iprot.readI32());
                                    struct.encoders.add(_elem1);
                                }
                                iprot.readListEnd();
                            }
                            struct.setEncodersIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // The check runs after STOP, so input that never carried field 1 throws
            // TProtocolException here.
            struct.validate();
        }

        /**
         * validate runs first, so a struct with no list writes nothing at all.
         */
        public void write(org.apache.thrift.protocol.TProtocol oprot, LocalDictionaryChunkMeta struct) throws org.apache.thrift.TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.encoders != null) {
                oprot.writeFieldBegin(ENCODERS_FIELD_DESC);
                {
                    // The header gives the I32 element type and the count, and then each constant
                    // is written as its getValue number.
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I32, struct.encoders.size()));
                    for (Encoding _iter3 : struct.encoders)
                    {
                        oprot.writeI32(_iter3.getValue());
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class LocalDictionaryChunkMetaTupleSchemeFactory implements SchemeFactory {
        public LocalDictionaryChunkMetaTupleScheme getScheme() {
            return new LocalDictionaryChunkMetaTupleScheme();
        }
    }

    /**
     * There is no presence bitset because the struct's only field is required. The layout is just
     * a count followed by that many numbers.
     */
    private static class LocalDictionaryChunkMetaTupleScheme extends TupleScheme<LocalDictionaryChunkMeta> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, LocalDictionaryChunkMeta struct) throws org.apache.thrift.TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            {
                // For example, a two-element list writes 2 and then each element's getValue
                // number, in list order.
                oprot.writeI32(struct.encoders.size());
                for (Encoding _iter4 : struct.encoders)
                {
                    oprot.writeI32(_iter4.getValue());
                }
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, LocalDictionaryChunkMeta struct) throws org.apache.thrift.TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            {
                // The count is read as a plain i32, and the TList is created only to hold it for
                // the loop below.
                org.apache.thrift.protocol.TList _list5 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.I32, iprot.readI32());
                struct.encoders = new ArrayList<Encoding>(_list5.size);
                for (int _i7 = 0; _i7 < _list5.size; ++_i7)
                {
                    Encoding _elem6;
                    _elem6 = Encoding.findByValue(iprot.readI32());
                    struct.encoders.add(_elem6);
                }
            }
            // Marking the field as set adds nothing once a non-null list has been assigned. Unlike
            // the standard scheme, this path does not call validate.
            struct.setEncodersIsSet(true);
        }
    }

}
