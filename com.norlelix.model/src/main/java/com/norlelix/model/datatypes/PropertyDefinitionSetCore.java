/*
 * Keeps a set of property definitions alongside typed fields for picture, thumbnail, price, VAT
 * rate, code and two point amounts, and mirrors each field as a named property. Each setter stores
 * its field and then adds, replaces or removes the property under the matching name, so fields
 * changed through the setters stay in step with the set. Cloning first goes through getInstance,
 * which copies the fields into a new set, and then the base class copies every item over.
 */
package com.norlelix.model.datatypes;

import com.norlelix.model.IBinaryResourceCore;
import com.norlelix.util.ObjectUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PropertyDefinitionSetCore extends NamedItemSet<PropertyDefinition>
{
    private static final long serialVersionUID = 3492984728026851092L;

    /**
     * These names are the keys under which the setters store their mirrored properties.
     * PRICE_PROPERTY has the same text as PropertyDefinition.PRICE_PROPERTY.
     */
    public static String PICTURE_PROPERTY = "picture";
    public static String THUMBNAIL_PROPERTY = "thumbnail";
    public static String PRICE_PROPERTY = "unit_price";
    public static String VAT_PROPERTY = "vat_rate";
    public static String CODE_PROPERTY = "code";
    public static String POINTS_REQUIRED_PROPERTY = "points_required";
    public static String POINTS_EARNED_PROPERTY = "points_earned";
     
    private IBinaryResourceCore picture;
    private IBinaryResourceCore thumbnail;
    private String              price;
    private String              vat;
    private String              code;
    private BigDecimal         pointsRequired;
    private BigDecimal         pointsEarned;
    
    public void addItem(String name, String value)
    {
        // The property's display name is derived from its name, because no display name is passed.
        addItem(new PropertyDefinition(name, value));
    }

    @Override
    protected NamedItemSet<PropertyDefinition> getInstance()
    {
        PropertyDefinitionSetCore result = new PropertyDefinitionSetCore();
        // Each setter call also writes the matching property into the new set. The items that
        // cloneValue adds afterwards then replace those with the same name, and they keep the
        // positions set here.
        result.setPicture(picture);
        result.setPrice(price);
        result.setThumbnail(thumbnail);
        result.setVat(vat);
        result.setCode(code);
        result.setPointsRequired(pointsRequired);
        result.setPointsEarned(pointsEarned);
        
        return result;
    }

    public IBinaryResourceCore getPicture()
    {
        return picture;
    }

    public void setPicture(IBinaryResourceCore picture)
    {
        this.picture = picture;
        
        if (picture != null) {
            // The property stores the resource's URL text, not the resource itself, and a repeated
            // call adds it again even when the URL has not changed.
            addItem(PICTURE_PROPERTY, picture.getUrl());
        } else {
            removeItem(PICTURE_PROPERTY);
        }
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
        
        if (price != null) {
            
            // The property is written only when it is missing or its text differs, so an equal
            // value leaves the stored definition untouched.
            if (getItem(PRICE_PROPERTY) == null ||
                !ObjectUtils.safeEquals(getItem(PRICE_PROPERTY).getValue(), price)) {
            
                addItem(PRICE_PROPERTY, price);
            
            }
            
        } else {
        
            // Clearing the price also removes the property, so getItem(PRICE_PROPERTY) then
            // returns null.
            removeItem(PRICE_PROPERTY);
        
        }
        
    }

    public String getVat()
    {
        return vat;
    }

    public void setVat(String vat)
    {
        this.vat = vat;
        
        if (vat != null) {

            if (getItem(VAT_PROPERTY) == null ||
                !ObjectUtils.safeEquals(getItem(VAT_PROPERTY).getValue(), vat)) {
            
                addItem(VAT_PROPERTY, vat);
            
            }
            
        } else {
            
            removeItem(VAT_PROPERTY);
            
        }
        
    }

    public IBinaryResourceCore getThumbnail()
    {
        return thumbnail;
    }

    public void setThumbnail(IBinaryResourceCore thumbnail)
    {
        this.thumbnail = thumbnail;
        
        if (thumbnail != null) {
            addItem(THUMBNAIL_PROPERTY, thumbnail.getUrl());
        } else {
            removeItem(THUMBNAIL_PROPERTY);
        }
        
    }

    public String getCode()
    {
        return code;
    }

    public void setCode( String code )
    {
        this.code = code;
        if (code != null) {
            
            if (getItem(CODE_PROPERTY) == null ||
                !ObjectUtils.safeEquals(getItem(CODE_PROPERTY).getValue(), code)) {
            
                addItem(CODE_PROPERTY, code);
            
            }
            
        } else {
        
            removeItem(CODE_PROPERTY);
        
        }
        
    }

    public BigDecimal getPointsEarned()
    {
        return pointsEarned;
    }

    public void setPointsEarned( BigDecimal pointsEarned )
    {
        this.pointsEarned = pointsEarned;
        if (pointsEarned != null)
        {
            // Formats with at most two decimals, drops trailing zeros and uses a dot separator
            // whatever the default locale; for example, 10.00 becomes "10" and 1.239 becomes
            // "1.24".
            DecimalFormat df = new DecimalFormat("0.##");
            df.setDecimalFormatSymbols( new DecimalFormatSymbols( Locale.US ) );

            if (getItem(POINTS_EARNED_PROPERTY) == null ||
                !ObjectUtils.safeEquals( getItem( POINTS_EARNED_PROPERTY ).getValue(), pointsEarned ) )
            {

                addItem( POINTS_EARNED_PROPERTY, df.format( pointsEarned ) );

            }
            
        } else {
        
            removeItem(POINTS_EARNED_PROPERTY);
        
        }
    }

    public BigDecimal getPointsRequired()
    {
        return pointsRequired;
    }

    public void setPointsRequired( BigDecimal pointsRequired )
    {
        this.pointsRequired = pointsRequired;
        if (pointsRequired != null)
        {
            DecimalFormat df = new DecimalFormat("0.##");
            df.setDecimalFormatSymbols( new DecimalFormatSymbols( Locale.US ) );
            if (getItem(POINTS_REQUIRED_PROPERTY) == null ||
                !ObjectUtils.safeEquals( getItem( POINTS_REQUIRED_PROPERTY ).getValue(), pointsRequired ) )
            {

                // Stored as text in the same "0.##" form, so 7.50, for example, becomes "7.5".
                addItem( POINTS_REQUIRED_PROPERTY, df.format( pointsRequired ) );

            }
            
        } else {
        
            removeItem(POINTS_REQUIRED_PROPERTY);
        
        }
    }
    
}
