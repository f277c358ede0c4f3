/*
 * Holds a dataset's metadata, read from JSON through the Jackson-annotated fields at the end of
 * the class, and turns raw field names and values into display text. Labels are found by scanning
 * dimensions, then derived dimensions, then measures, then derived measures, and the first field
 * name that matches wins. Composite names and values joined by "~~~" are split apart, labelled
 * piece by piece and joined again. Date sub-fields are looked up in each date's field map, which
 * gives a key and the alias of the date that owns it.
 */
package com.salesforce.easdk.impl.data;

import app.lambdas.StringBuilderUtils;

import sdk.bootstrap.AnalyticsSdk;

import android.support.v4.media.session.a_2;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.salesforce.easdk.impl.bridge.runtime.WaveUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.StringUtils;

/**
 * Metadata describing a dataset: its {@link #getDimensions() dimensions},
 * {@link #getMeasures() measures}, {@link #getDates() dates} and fields that concatenate
 * two or more fields.
 * <p>
 * Use {@link #labelForField(String)} to get human readable text for a field and
 * {@link #valueLabelForField(String, String)} to get human readable text for a field value.
 * For date fields, {@link #parentFieldValueForSubDateField(String)} and
 * {@link #keyValueForSubDateField(String)} give access to the date a sub field belongs to.
 * </p>
 */
public class Xmd {

    /**
     * A null field name is treated as this value, and it is labelled from a string resource when
     * no dimension or measure uses it.
     */
    private static final String ALL_FIELDS = "*";
    /**
     * Separates the parts of both a composite field name and its composite value, so the nth part
     * of the value belongs to the nth field.
     */
    public static final String EDGE_FIELD_CONCATENATE_STRING = "~~~";
    /**
     * Joins the value labels in valueLabelForCompositeFields, whereas labelForCompositeFields
     * joins field labels with ", ".
     */
    public static final String EDGE_FIELD_DISPLAY_CONCATENATE_STRING = " - ";
    /**
     * Removed from composite expressions before splitting, together with quotes and backslashes.
     */
    private static final String EDGE_FIELD_CONCATENATE_PLUS_STRING = " + ";
    
    /**
     * A date-field key with this value is not labelled as a sub-field, so the field falls through
     * to the ordinary dimension and measure lookup.
     */
    private static final String FULL_FIELD = "fullField";

    /**
     * For example, "'A' + '~~~' + 'B'" becomes "A~~~B" after the removals and splits into ["A",
     * "B"]. Both null and empty input give an empty array.
     */
    public static String[] compositeFields(String compositeFields) {
        if (!StringUtils.isEmpty(compositeFields)) {
            // Remove the characters:
            //    +
            //    '
            //    \
            // and then split by the ~~~ delimiter
            return compositeFields.replace(EDGE_FIELD_CONCATENATE_PLUS_STRING, "").replace("'", "").replace("\\", "")
                .split(EDGE_FIELD_CONCATENATE_STRING);
        }
        // Empty input also ends here; the caller receives an empty array rather than null.
        a_2.s(Xmd.class, "compositeFields", "compositeFields was null");
        return new String[0];
    }

    private List<XmdDimension> getDerivedDimensions() {
        return mDerivedDimensions;
    }

    private List<XmdMeasure> getDerivedMeasures() {
        return mDerivedMeasures;
    }

    /**
     * Each part is labelled through labelForField, so unknown parts keep their raw names. For
     * example, "A~~~B" with labels "Amount" and "B" gives "Amount, B".
     */
    private String labelForCompositeFields(String field) {
        if (field == null) {
            return null;
        }
        StringBuilder caption = new StringBuilder();
        String[] fieldsToUse = compositeFields(field);
        for (String fds : fieldsToUse) {
            String label = labelForField(fds);
            if (caption.length() > 0) {
                caption.append(", ");
            }
            caption.append(label);
        }
        return caption.toString();
    }

    /**
     * Unlike getMeasureFormat, this also searches derived measures when no plain measure matches.
     * It returns null for a null field and for an unknown field.
     */
    public XmdMeasureFormat fieldFormat(String field) {
        if (field == null) {
            return null;
        }
        if (mMeasures != null) {
        	for (XmdMeasure m : mMeasures) {
	            if (m.getField()
	                    .equals(field)) {
	                return m.getFormat();
	            }
        	}
        }
        if (mDerivedMeasures != null) {
        	for (XmdMeasure dm : mDerivedMeasures) {
        		if (dm.getField()
                    .equals(field)) {
        			return dm.getFormat();
        		}
        	}
        }
        return null;
    }

    public WaveUser getCreatedBy() {
        return mCreatedBy;
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }

    public List<XmdDate> getDates() {
        return mDates;
    }

    /**
     * Plain dimensions are searched before derived ones, so a derived dimension with the same
     * field name is never returned. A null field matches nothing and yields null.
     */
    @JsonIgnore
    public XmdDimension getDimension(String field) {
    	if (mDimensions != null) {
            for (XmdDimension d : mDimensions) {
	            if (d.getField()
	                .equals(field)) {
	                return d;
	            }
            }
    	}
        
        if (mDerivedDimensions != null) {
        	for (XmdDimension dd : mDerivedDimensions) {
	            if (dd.getField()
	                .equals(field)) {
	                return dd;
	            }
        	}
        }
        return null;
    }

    /**
     * Returns null when either the dimension or a member with exactly this value is absent.
     */
    public String getDimensionMemberColor(String field, String member) {
        XmdDimension d = getDimension(field);
        if (d != null) {
            for (XmdDimensionMember dm : d.getMembers()) {
                if (dm.getMember()
                    .equals(member)) {
                    return dm.getColor();
                }
            }
        }
        return null;
    }

    public List<XmdDimension> getDimensions() {
        return mDimensions;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public WaveUser getLastModifiedBy() {
        return mLastModifiedBy;
    }

    public Date getLastModifiedDate() {
        return mLastModifiedDate;
    }

    /**
     * Only plain measures are searched here; fieldFormat also covers derived measures.
     */
    @JsonIgnore
    public XmdMeasureFormat getMeasureFormat(String field) {
      if (mMeasures != null) {
         for (XmdMeasure m : mMeasures) {
          if (m.getField()
              .equals(field)) {
                  return m.getFormat();
             }
         }
      }
        
        return null;
    }

    public List<XmdMeasure> getMeasures() {
        return mMeasures;
    }

    /**
     * Unlike the other list getters, this one gives an empty list instead of null when the JSON
     * had no organizations.
     */
    public List<Organization> getOrganizations() {
        if (mOrganizations != null) {
            return mOrganizations;
        }
        return Collections.emptyList();
    }

    public List<String> getShowDetailsDefaultFields() {
        return mShowDetailsDefaultFields;
    }

    public String getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public XmdDataset getXmdDataset() {
        return mXmdDataset;
    }

    /**
     * Returns the value stored under the sub-field in the first date whose field map contains it,
     * or "" when nothing matches or the input is null.
     */
    public String keyValueForSubDateField(String subDateField) {
        if (subDateField == null) {
            return "";
        }
        List<XmdDate> dates = getDates();
        if (dates != null) {
            for (XmdDate xmdDate : dates) {
                Map<String, String> dateFields = xmdDate.getDateFields();
                if (dateFields.containsKey(subDateField)) {
                    return dateFields.get(subDateField);
                }
            }
        }
        return "";
    }

    /**
     * The order of the steps below sets the precedence: a composite name, then a date sub-field,
     * then dimensions, derived dimensions, measures and derived measures, then the "*" resource,
     * and finally the name itself.
     */
    public String labelForField(String field) {
        String fieldToUse = field;
        if (fieldToUse == null) {
            fieldToUse = ALL_FIELDS;
        }
        // Composite names are checked before the quote handling, so each part is labelled on its
        // own by the recursive call.
        if (fieldToUse.contains(EDGE_FIELD_CONCATENATE_STRING)) {
            return labelForCompositeFields(fieldToUse);
        }
        // A name that is both started and ended by a single quote is passed to trimSuffix before
        // any lookup.
        if (fieldToUse.startsWith("'") && fieldToUse.endsWith("'")) {
            fieldToUse = StringBuilderUtils.trimSuffix(1, 1, fieldToUse);
        }
        String keyForSubField = keyValueForSubDateField(fieldToUse);
        // For example, a sub-field whose key is "Year" and whose parent alias is labelled "Close
        // Date" gives "Close Date (" followed by the localized text for "year_discrete" and ")".
        if (!StringUtils.isEmpty(keyForSubField) && !keyForSubField.equals(FULL_FIELD)) {
            String parentValue = parentFieldValueForSubDateField(fieldToUse);
            if (parentValue != null) {
                return labelForField(parentValue) + " (" +
                    WaveUtils.localizedStringWithKey(keyForSubField.toLowerCase(Locale.US) + "_discrete") + ")";
            }
        }
        List<XmdDimension> dimensions = getDimensions();
        if (dimensions != null) {
            for (XmdDimension xmdDimension : dimensions) {
                if (xmdDimension.getField()
                    .equals(fieldToUse)) {
                    return xmdDimension.getLabel();
                }
            }
        }
        List<XmdDimension> derivedDims = getDerivedDimensions();
        if (derivedDims != null) {
            for (XmdDimension xmdDimension : derivedDims) {
                if (xmdDimension.getField()
                    .equals(fieldToUse)) {
                    return xmdDimension.getLabel();
                }
            }
        }
        List<XmdMeasure> measures = getMeasures();
        if (measures != null) {
            for (XmdMeasure xmdMeasure : measures) {
                if (xmdMeasure.getField()
                    .equals(fieldToUse)) {
                    return xmdMeasure.getLabel();
                }
            }
        }
        List<XmdMeasure> derivedMeasures = getDerivedMeasures();
        if (derivedMeasures != null) {
            for (XmdMeasure xmdMeasure : derivedMeasures) {
                if (xmdMeasure.getField()
                    .equals(fieldToUse)) {
                    return xmdMeasure.getLabel();
                }
            }
        }
        // Reached when nothing declares "*", which includes the case where the input field was
        // null.
        if (fieldToUse.equals(ALL_FIELDS)) {
            return AnalyticsSdk.getContext()
                .getString(2131951619);
        }
        return fieldToUse;
    }

    /**
     * Pairs with keyValueForSubDateField: both scan the dates in the same order, so the alias
     * comes from the same date whose key was found.
     */
    public String parentFieldValueForSubDateField(String subDateField) {
        if (subDateField == null) {
            return "";
        }
        List<XmdDate> dates = getDates();
        if (dates == null) {
            return "";
        }
        for (XmdDate xmdDate : dates) {
            Map<String, String> dateFields = xmdDate.getDateFields();
            if (dateFields.containsKey(subDateField)) {
                return xmdDate.getAlias();
            }
        }
        return "";
    }

    /**
     * Splits the value by "~~~" in step with the split field names. For fields "A~~~B~~~C" and
     * value "x~~~y": A gets "x" and the index moves to 4; B finds no more "~~~", takes "y" and
     * moves the index to the end; C gets the placeholder resource. The parts are joined with " -
     * ".
     */
    public String valueLabelForCompositeFields(String compositeFields, String compositeValue) {
        if (compositeFields == null || compositeValue == null) {
            return null;
        }
        int fieldIndex = 0;
        String label;
        StringBuilder caption = new StringBuilder();
        String[] fieldsToUse = compositeFields(compositeFields);

        for (String fds : fieldsToUse) {
            // The search starts at fieldIndex, so each pass continues after the delimiter consumed
            // by the previous pass.
            int relativeEndIndex = compositeValue.indexOf(EDGE_FIELD_CONCATENATE_STRING, fieldIndex);
            if (relativeEndIndex == -1) {
                // A fieldIndex at or past the end means no piece is left, as when the value ended
                // in "~~~", as in "x~~~", so the piece is empty.
                if (fieldIndex <= compositeValue.length() - 1) {
                    label = compositeValue.substring(fieldIndex);
                    fieldIndex = compositeValue.length();
                }
                else {
                    label = AnalyticsSdk.getContext()
                        .getString(2131951946);
                }
            }
            else {
                label = compositeValue.substring(fieldIndex, relativeEndIndex);
                // Skips the whole three-character delimiter, so the next piece begins right after
                // it.
                fieldIndex = relativeEndIndex + EDGE_FIELD_CONCATENATE_STRING.length();
            }

            // Empty pieces, as in "~~~y", show the same placeholder text instead of a blank.
            if (StringUtils.isEmpty(label)) {
                label = AnalyticsSdk.getContext()
                    .getString(2131951946);
            }
            else {
                label = valueLabelForField(fds, label);
            }
            
            if (caption.length() > 0) {
                caption.append(EDGE_FIELD_DISPLAY_CONCATENATE_STRING);
            }
            caption.append(label);
        }

        return caption.toString();
    }

    /**
     * A null field or value skips the member lookup and returns fieldValue unchanged, so an
     * unmatched value is shown as it is.
     */
    public String valueLabelForField(String field, String fieldValue) {
    	String fieldToUse = field;
        if (fieldToUse != null && fieldToUse.contains(EDGE_FIELD_CONCATENATE_STRING)) {
            return valueLabelForCompositeFields(fieldToUse, fieldValue);
        }
        if (fieldToUse != null && fieldToUse.startsWith("'") && fieldToUse.endsWith("'")) {
            fieldToUse = StringBuilderUtils.trimSuffix(1, 1, fieldToUse);
        }
        if (fieldToUse != null && fieldValue != null) {
            XmdDimension dim = getDimension(fieldToUse);
            if (dim != null) {
                List<XmdDimensionMember> members = dim.getMembers();
                if (members != null) {
                    for (XmdDimensionMember member : members) {
                        if (member.getMember()
                            .equals(fieldValue) && !StringUtils.isEmpty(member.getLabel())) {
                            return member.getLabel();
                        }
                    }
                }
            }
        }
        return fieldValue;
    }

    /**
     * Each field is filled by Jackson from the JSON key named in its annotation, and any key
     * missing from the JSON leaves its field null.
     */
    @JsonProperty("createdBy")
    private WaveUser mCreatedBy;
    @JsonProperty("createdDate")
    private Date mCreatedDate;
    @JsonProperty("dates")
    private List<XmdDate> mDates;
    @JsonProperty("derivedDimensions")
    private List<XmdDimension> mDerivedDimensions;
    @JsonProperty("derivedMeasures")
    private List<XmdMeasure> mDerivedMeasures;
    @JsonProperty("dimensions")
    private List<XmdDimension> mDimensions;
    @JsonProperty("language")
    private String mLanguage;
    @JsonProperty("lastModifiedBy")
    private WaveUser mLastModifiedBy;
    @JsonProperty("lastModifiedDate")
    private Date mLastModifiedDate;
    @JsonProperty("measures")
    private List<XmdMeasure> mMeasures;
    @JsonProperty("organizations")
    private List<Organization> mOrganizations;
    @JsonProperty("showDetailsDefaultFields")
    private List<String> mShowDetailsDefaultFields;
    @JsonProperty("type")
    private String mType;
    @JsonProperty("url")
    private String mUrl;
    @JsonProperty("dataset")
    private XmdDataset mXmdDataset;
}
