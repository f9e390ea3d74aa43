/*
 * Looks up one cached trolley item row by its internal id and maps its columns into a
 * CachedTrolleyItem, or returns null when no row matches. The query text is built with one
 * argument slot, the id is set at index 1, and a cursor is then opened against the held database
 * object. Column positions are resolved by name before the first row is read. Text columns become
 * string lists, measure units and currency codes through one shared Converters instance, and
 * integer flags become booleans. The cursor and statement are finished in a finally block whatever
 * the outcome.
 */
package trolley;

import android.database.Cursor;
import converter.Converters;
import V3.r_2;
import V3.u_2;
import X3.a_2;
import X3.b_2;
import com.alrato.database.feature.product.model.CachedCurrencyCode;
import com.alrato.database.feature.product.model.CachedMeasureUnits;
import com.alrato.database.feature.product.model.CachedPrice;
import com.alrato.database.feature.product.model.CachedQuantity;
import com.alrato.database.feature.trolley.model.CachedTrolleyItem;
import java.util.List;

/**
 * Read-only lookup that holds no per-call state; every call builds its own statement and cursor
 * and releases both before returning.
 */
public final class TrolleyItemDao_Impl implements TrolleyItemDao {

    /**
     * Database handle supplied at construction; the lookup calls d() on it and passes it to b_2.e
     * to open the cursor.
     */
    private final r_2 database;

    /**
     * One converter instance per DAO, reused for every text-to-list, text-to-unit and
     * text-to-currency conversion in the lookup.
     */
    private final Converters converters = new Converters();

    public TrolleyItemDao_Impl(final r_2 database) {
        this.database = database;
    }

    @Override
    public CachedTrolleyItem getItemByInternalId(final long internalItemId) {
        // The second argument declares one bind slot, matching the single placeholder in the query
        // text.
        u_2 _statement = u_2.c("SELECT * FROM CachedTrolleyItem "
                + "WHERE internal_item_id LIKE ?", 1);
        String _tmpCurrencyCode;
        int _argIndex = 1;
        // Argument indices start at 1, so the id fills the only placeholder.
        _statement.K1(_argIndex, internalItemId);
        database.d();
        // The returned Cursor must be closed on every path, which the finally block below
        // guarantees.
        final Cursor _cursor = b_2.e(database, _statement, false, null);
        try {
            // Positions are looked up by column name once, so the reads below do not depend on the
            // column order that SELECT * returns.
            final int _cursorIndexOfInternalItemId = a_2.e(_cursor, "internal_item_id");
            final int _cursorIndexOfTrolleyId = a_2.e(_cursor, "trolley_id");
            final int _cursorIndexOfTrolleyItemLineNumber = a_2.e(_cursor, "trolley_item_line_number");
            final int _cursorIndexOfTrolleyItemProductId = a_2.e(_cursor, "trolley_item_product_id");
            final int _cursorIndexOfCanSubstitute = a_2.e(_cursor, "can_substitute");
            final int _cursorIndexOfSubstitutionsProhibited = a_2.e(_cursor, "substitutions_prohibited");
            final int _cursorIndexOfNoteToShopper = a_2.e(_cursor, "note_to_shopper");
            final int _cursorIndexOfPersonalisedMessage = a_2.e(_cursor, "personalised_message");
            final int _cursorIndexOfMaxPersonalisedMessageLength = a_2.e(_cursor, "max_personalised_message_length");
            final int _cursorIndexOfTriggeredPromotions = a_2.e(_cursor, "triggered_promotions");
            final int _cursorIndexOfTrolleyItemId = a_2.e(_cursor, "trolley_item_id");
            final int _cursorIndexOfUntriggeredPromotions = a_2.e(_cursor, "untriggered_promotions");
            final int _cursorIndexOfHasLocalChanges = a_2.e(_cursor, "has_local_changes");
            final int _cursorIndexOfIsDirty = a_2.e(_cursor, "is_dirty");
            final int _cursorIndexOfQuantityAmount = a_2.e(_cursor, "trolley_item_quantity_amount");
            final int _cursorIndexOfQuantityUom = a_2.e(_cursor, "trolley_item_quantity_uom");
            final int _cursorIndexOfPriceAmount = a_2.e(_cursor, "trolley_item_total_price_amount");
            final int _cursorIndexOfPriceCurrencyCode = a_2.e(_cursor, "trolley_item_total_price_currency_code");
            final CachedTrolleyItem _result;
            // Only the first row is mapped; if the query matches several rows the rest are
            // ignored, and if it matches none the method returns null.
            if (_cursor.moveToFirst()) {
                final long _tmpInternalItemId;
                _tmpInternalItemId = _cursor.getLong(_cursorIndexOfInternalItemId);
                final long _tmpTrolleyId;
                _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
                final String _tmpTrolleyItemLineNumber;
                // Nullable text columns are checked first so that a SQL NULL stays null instead of
                // being read as text.
                if (_cursor.isNull(_cursorIndexOfTrolleyItemLineNumber)) {
                    _tmpTrolleyItemLineNumber = null;
                } else {
                    _tmpTrolleyItemLineNumber = _cursor.getString(_cursorIndexOfTrolleyItemLineNumber);
                }
                final String _tmpTrolleyItemProductId;
                if (_cursor.isNull(_cursorIndexOfTrolleyItemProductId)) {
                    _tmpTrolleyItemProductId = null;
                } else {
                    _tmpTrolleyItemProductId = _cursor.getString(_cursorIndexOfTrolleyItemProductId);
                }
                // Flags are stored as integers and any non-zero value counts as true, so 1 and 2
                // both give true and only 0 gives false.
                final boolean _tmpCanSubstitute;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCanSubstitute);
                _tmpCanSubstitute = _tmp != 0;
                final boolean _tmpSubstitutionsProhibited;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSubstitutionsProhibited);
                _tmpSubstitutionsProhibited = _tmp_1 != 0;
                final String _tmpNoteToShopper;
                if (_cursor.isNull(_cursorIndexOfNoteToShopper)) {
                    _tmpNoteToShopper = null;
                } else {
                    _tmpNoteToShopper = _cursor.getString(_cursorIndexOfNoteToShopper);
                }
                final String _tmpPersonalisedMessage;
                if (_cursor.isNull(_cursorIndexOfPersonalisedMessage)) {
                    _tmpPersonalisedMessage = null;
                } else {
                    _tmpPersonalisedMessage = _cursor.getString(_cursorIndexOfPersonalisedMessage);
                }
                final int _tmpMaxPersonalisedMessageLength;
                _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
                // Promotions are stored as a single text value; it is read here and decoded into a
                // list on the next step, with null passed through to the converter unchanged.
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
                }
                final List<String> _tmpTriggeredPromotions;
                // The same converter decodes the untriggered promotions further down, so both
                // lists follow one encoding.
                _tmpTriggeredPromotions = converters.jsonToStringList(_tmp_2);
                final int _tmpTrolleyItemId;
                _tmpTrolleyItemId = _cursor.getInt(_cursorIndexOfTrolleyItemId);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
                }
                final List<String> _tmpUntriggeredPromotions;
                _tmpUntriggeredPromotions = converters.jsonToStringList(_tmp_3);
                final boolean _tmpHasLocalChanges;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
                _tmpHasLocalChanges = _tmp_4 != 0;
                final boolean _tmpIsDirty;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
                _tmpIsDirty = _tmp_5 != 0;
                // Quantity is always built, even when its unit column is NULL, in which case the
                // unit comes from toMeasureUnits(null).
                final float _tmpAmount;
                _tmpAmount = _cursor.getFloat(_cursorIndexOfQuantityAmount);
                final CachedMeasureUnits _tmpUom;
                final String _tmpUom_1;
                if (_cursor.isNull(_cursorIndexOfQuantityUom)) {
                    _tmpUom_1 = null;
                } else {
                    _tmpUom_1 = _cursor.getString(_cursorIndexOfQuantityUom);
                }
                _tmpUom = converters.toMeasureUnits(_tmpUom_1);
                final CachedQuantity _tmpQuantity;
                _tmpQuantity = new CachedQuantity(_tmpAmount,_tmpUom);
                final CachedPrice _tmpTotalPrice;
                // Price is left null only when both its amount and its currency code are NULL; if
                // just one of them is NULL, a CachedPrice is still created.
                if (_cursor.isNull(_cursorIndexOfPriceAmount) && _cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                    _tmpTotalPrice = null;
                } else {
                    // Example: amount 4.5 with a NULL currency code reaches this branch, so the
                    // price holds 4.5 and whatever toCurrencyCode returns for null.
                    final float _tmpAmount_1;
                    _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfPriceAmount);
                    final CachedCurrencyCode _tmpCurrencyCode_1;
                    if (_cursor.isNull(_cursorIndexOfPriceCurrencyCode)) {
                        _tmpCurrencyCode = null;
                    } else {
                        _tmpCurrencyCode = _cursor.getString(_cursorIndexOfPriceCurrencyCode);
                    }
                    // The outer _tmpCurrencyCode variable holds the raw text here, and the
                    // converter turns it into the typed currency code.
                    _tmpCurrencyCode_1 = converters.toCurrencyCode(_tmpCurrencyCode);
                    _tmpTotalPrice = new CachedPrice(_tmpAmount_1,_tmpCurrencyCode_1);
                }
                // Constructor argument order differs from the column order above, with quantity
                // and total price coming before the promotion lists, so any new column must be
                // added in the constructor's own position.
                _result = new CachedTrolleyItem(_tmpInternalItemId,_tmpTrolleyId,_tmpTrolleyItemLineNumber,_tmpTrolleyItemProductId,_tmpCanSubstitute,_tmpSubstitutionsProhibited,_tmpNoteToShopper,_tmpPersonalisedMessage,_tmpMaxPersonalisedMessageLength,_tmpQuantity,_tmpTotalPrice,_tmpTriggeredPromotions,_tmpTrolleyItemId,_tmpUntriggeredPromotions,_tmpHasLocalChanges,_tmpIsDirty);
            } else {
                // An empty result yields null rather than an exception, so callers must check for
                // null.
                _result = null;
            }
            return _result;
        } finally {
            // Closing here runs both after a normal return and after an exception while mapping,
            // so the cursor is never left open.
            _cursor.close();
            // f() on the statement also runs on both paths, after the cursor has been closed.
            _statement.f();
        }
    }
}
