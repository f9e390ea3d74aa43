/*
 * Caches product details in SQLite through Room and reads them back, along with related favourite,
 * trolley item and category rows. Each CachedProductDetail is flattened into 87 columns. Nested
 * objects become groups of columns, and lists and enums become strings through one shared
 * RoomConverters instance. On read, a nested object is rebuilt only when at least one of its
 * columns is non-null. Every write runs in its own transaction, reusable statements are acquired
 * and released around each call, and the Flow query reruns whenever any of four watched tables
 * changes. The private relation readers fill maps keyed by line number, which the Flow query first
 * seeds from its own cursor and then reads back.
 */
package app.database.trolley;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import app.converter.RoomConverters;

import com.alrato.database.feature.conflict.CachedConflict;
import com.alrato.database.feature.favourite.model.CachedFavourite;
import com.alrato.database.feature.product.model.CachedAlcoholDetails;
import com.alrato.database.feature.product.model.CachedAttributesData;
import com.alrato.database.feature.product.model.CachedCategory;
import com.alrato.database.feature.product.model.CachedCompleteProductDetails;
import com.alrato.database.feature.product.model.CachedContentsData;
import com.alrato.database.feature.product.model.CachedCookingData;
import com.alrato.database.feature.product.model.CachedCurrencyCode;
import com.alrato.database.feature.product.model.CachedCurrentSaleUnitPrice;
import com.alrato.database.feature.product.model.CachedCustomerProductDetails;
import com.alrato.database.feature.product.model.CachedMeasureUnits;
import com.alrato.database.feature.product.model.CachedNutrients;
import com.alrato.database.feature.product.model.CachedNutrientsData;
import com.alrato.database.feature.product.model.CachedOriginData;
import com.alrato.database.feature.product.model.CachedPackagingData;
import com.alrato.database.feature.product.model.CachedPrice;
import com.alrato.database.feature.product.model.CachedProductDetail;
import com.alrato.database.feature.product.model.CachedProductImageUrls;
import com.alrato.database.feature.product.model.CachedProductTag;
import com.alrato.database.feature.product.model.CachedProductType;
import com.alrato.database.feature.product.model.CachedPromotion;
import com.alrato.database.feature.product.model.CachedQuantity;
import com.alrato.database.feature.product.model.CachedRestrictionAvailableDate;
import com.alrato.database.feature.product.model.CachedReviews;
import com.alrato.database.feature.product.model.CachedRiData;
import com.alrato.database.feature.product.model.CachedRiDataItem;
import com.alrato.database.feature.product.model.CachedServings;
import com.alrato.database.feature.product.model.CachedStatementData;
import com.alrato.database.feature.trolley.model.CachedTrolleyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Holds one database and a set of reusable statements created once in the constructor. Every
 * method shares them, and the class keeps no other per-call state. Each method acquires what it
 * needs, runs it, and releases it before returning. Column order in the insert and update texts,
 * the bind indexes and the reader constructors must all stay in step.
 */
public final class ProductDetailDaoImpl implements ProductDetailDao {
    /**
     * Database that every statement, transaction and query in this class runs against. It is set
     * once in the constructor and never replaced, so all adapters below are tied to this instance.
     */
    private final androidx.room.RoomDatabase __db;

    /**
     * Insert statement for product details built on INSERT OR REPLACE. When a row with the same
     * key already exists, SQLite removes it and writes the new one, so every column takes the
     * entity's values, including NULL for absent fields. It is used both for lists and for single
     * entities.
     */
    private final androidx.room.EntityInsertionAdapter<CachedProductDetail> __insertionAdapterOfCachedProductDetail;

    /**
     * Single converter shared by every binder and reader in this class. It turns lists into JSON
     * strings and enums into strings on write, and parses them back on read. The write and read
     * methods for each field must therefore keep matching formats, or stored rows stop parsing.
     */
    private final RoomConverters __roomConverters = new RoomConverters();

    /**
     * Category insert built on INSERT OR IGNORE. A row that clashes with a stored row under a
     * uniqueness constraint is skipped without error, and the stored row keeps its old values.
     */
    private final androidx.room.EntityInsertionAdapter<CachedCategory> __insertionAdapterOfCachedCategory;

    /**
     * Update-by-key statement for product details. It writes all 87 columns of the row whose line
     * number equals the entity's and changes nothing when no row matches.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<CachedProductDetail> __updateAdapterOfCachedProductDetail;

    /**
     * Single-column update that sets only the customer_favourite flag for one line number and
     * leaves the rest of the row as it is.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfUpdateFavourite;

    /**
     * Unconditional delete that empties the product detail table. It does not touch the favourite,
     * trolley item or category tables.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Delete that keeps only the first 100 rows in descending line-number order and removes all
     * others. It is run by deleteProducts.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfTrim;

    /**
     * Builds the statement objects only. Room compiles the SQL from each createQuery when a
     * statement is used, so creating this object does not query the database.
     */
    public ProductDetailDaoImpl(final androidx.room.RoomDatabase __db) {
        this.__db = __db;
        // The bind order below must follow the column list in the INSERT text exactly, because
        // placeholder n receives the nth listed column. Adding, removing or reordering a column
        // means changing the query text, every bind index after it, the update binder and both
        // readers.
        this.__insertionAdapterOfCachedProductDetail = new androidx.room.EntityInsertionAdapter<CachedProductDetail>(__db) {
            @Override
            protected String createQuery() {
                // 87 columns and 87 placeholders. If the two counts differ, SQLite rejects the
                // statement when it is compiled, so both lists must grow together.
                return "INSERT OR REPLACE INTO `CachedProductDetail` (`product_details_line_number`,`product_details_id`,`brand`,`restriction_dates`,`lead_time`,`product_name`,`package_contents`,`packaging`,`persist_default_flag`,`product_type`,`size`,`summary`,`closure_type`,`promotions`,`display_price_estimated`,`display_price_qualifier`,`display_price`,`formatted_weight_range`,`formatted_price_range`,`units_of_measure`,`conflicts`,`is_info_complete`,`is_personalised_cake`,`product_details_max_personalised_message_length`,`is_hfss`,`marketing_badges`,`product_tags`,`cooking_status`,`age_restriction`,`analgesic`,`colour_may_vary`,`essential_range`,`fair_trade`,`freezing`,`frozen`,`kosher`,`microwaveable`,`organic`,`previously_frozen`,`service_counter`,`variety_may_vary`,`alrato_own_label`,`cooking_instructions`,`ingredients`,`ingredients_note`,`contents_name`,`marketing_desc_bop`,`branded_usage_instr`,`origins`,`statements`,`nutrients_data`,`per_100g_header`,`per_serving_header`,`rda_header`,`ri_items`,`ri_portion_header`,`ri_portion_size`,`image_small`,`image_medium`,`image_large`,`image_extra_large`,`serving_max`,`serving_min`,`typical_amount`,`typical_uom`,`percent_by_volume`,`units_in_bottle`,`average_rating`,`review_count`,`promotion_description`,`promotion_expiry_date`,`promotion_id`,`promotion_my_alrato_promotion`,`promotion_price_per_unit`,`promotion_promotion_type`,`promotion_hidden`,`promotion_amount`,`promotion_currency_code`,`customer_favourite`,`default_quantity_amount`,`default_quantity_uom`,`current_sale_unit_price_amount`,`current_sale_unit_price_currency_code`,`current_sale_unit_quantity_amount`,`current_sale_unit_quantity_uom`,`deposit_charge_amount`,`deposit_charge_currency_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                             final CachedProductDetail entity) {
                // Nullable text fields follow one pattern throughout: null binds SQL NULL and any
                // other value binds as text. The check is needed because the platform's bindString
                // does not accept a null argument.
                if (entity.getLineNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLineNumber());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getProductId());
                }
                if (entity.getBrand() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBrand());
                }
                // Restriction dates are a list, stored in one column as the converter's JSON
                // string. If the converter returns null, the column gets NULL, and on read that
                // NULL is handed back to the matching JSON-to-list converter, which decides what
                // list results.
                final String _tmp = __roomConverters.restrictionAvailableDatesToJson(entity.getRestrictionDates());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                // Lead time is a boxed Integer, so null must be checked before bindLong. Passing a
                // null Integer there would throw while unboxing instead of storing NULL.
                if (entity.getLeadTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getLeadTime());
                }
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getName());
                }
                // Package contents is a whole list of contents objects stored as one JSON string.
                // It is separate from the single embedded contents object, which is spread over
                // placeholders 43 to 57 further down.
                final String _tmp_1 = __roomConverters.contentsDataToJson(entity.getPackageContents());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                // Packaging is stored as JSON like the other lists. An empty list and a null list
                // are stored differently only if the converter returns different strings for them.
                final String _tmp_2 = __roomConverters.packagingDataToJson(entity.getPackaging());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                // Non-null booleans are stored as 1 or 0. Readers treat any non-zero value as
                // true, so 1 reads back as true and 0 as false.
                final int _tmp_3 = entity.isPersistDefault() ? 1 : 0;
                statement.bindLong(9, _tmp_3);
                // The product type enum is stored as the string the converter produces.
                // toProductType turns that string back into the enum on read, so renaming an enum
                // constant changes what older stored strings map to.
                final String _tmp_4 = __roomConverters.productTypeToString(entity.getProductType());
                if (_tmp_4 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_4);
                }
                if (entity.getSize() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSize());
                }
                if (entity.getSummary() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSummary());
                }
                if (entity.getClosureType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getClosureType());
                }
                // Promotions here is the full list, stored as JSON in one column. The single
                // embedded promotion object is written separately, into placeholders 70 to 78.
                final String _tmp_5 = __roomConverters.promotionsToJson(entity.getPromotions());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_5);
                }
                // A nullable Boolean has three states: null binds NULL, true binds 1 and false
                // binds 0. The readers map NULL back to null and 0 to false, so all three states
                // are kept apart.
                final Integer _tmp_6;
                if (entity.getDisplayPriceEstimated() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = entity.getDisplayPriceEstimated() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_6);
                }
                if (entity.getDisplayPriceQualifier() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getDisplayPriceQualifier());
                }
                if (entity.getDisplayPrice() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getDisplayPrice());
                }
                if (entity.getFormattedWeightRange() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getFormattedWeightRange());
                }
                if (entity.getFormattedPriceRange() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getFormattedPriceRange());
                }
                // Units of measure and, further down, marketing badges both go through
                // stringListToJson, so the two columns hold the same JSON shape for a list of
                // strings.
                final String _tmp_7 = __roomConverters.stringListToJson(entity.getUnitsOfMeasure());
                if (_tmp_7 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_7);
                }
                // Conflicts are serialised by their own converter. The reader parses them with
                // jsonToConflicts, which must accept whatever conflictsToJson produces.
                final String _tmp_8 = __roomConverters.conflictsToJson(entity.getConflicts());
                if (_tmp_8 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_8);
                }
                // These flags and the maximum message length are primitives, so they are always
                // bound as numbers and never as NULL. A row written by this binder therefore
                // always has placeholders 9, 22, 23, 24 and 25 filled.
                final int _tmp_9 = entity.isInfoComplete() ? 1 : 0;
                statement.bindLong(22, _tmp_9);
                final int _tmp_10 = entity.isPersonalisedCake() ? 1 : 0;
                statement.bindLong(23, _tmp_10);
                // The maximum personalised message length is bound as a whole number. A value of 0
                // is stored as 0, not NULL, and reads back as 0.
                statement.bindLong(24, entity.getMaxPersonalisedMessageLength());
                final int _tmp_11 = entity.isHfss() ? 1 : 0;
                statement.bindLong(25, _tmp_11);
                final String _tmp_12 = __roomConverters.stringListToJson(entity.getMarketingBadges());
                if (_tmp_12 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, _tmp_12);
                }
                // Product tags go through their own JSON converter and are read back by
                // jsonToProductTags, so those two converter methods must agree on the format.
                final String _tmp_13 = __roomConverters.productTagsToJson(entity.getProductTags());
                if (_tmp_13 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, _tmp_13);
                }
                // Cooking status is plain text, separate from the cooking instructions list inside
                // the contents embed.
                if (entity.getProductCookingStatus() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getProductCookingStatus());
                }
                // Embedded attributes occupy placeholders 29 to 42. A null attributes object
                // writes NULL into all fourteen, which readers take as the mark for no attributes.
                // A present object with every flag false writes fourteen zeros and reads back as
                // an object with all flags false, not as null.
                final CachedAttributesData _tmpAttributes = entity.getAttributes();
                if (_tmpAttributes != null) {
                    final int _tmp_14 = _tmpAttributes.isAgeRestriction() ? 1 : 0;
                    statement.bindLong(29, _tmp_14);
                    final int _tmp_15 = _tmpAttributes.isAnalgesic() ? 1 : 0;
                    statement.bindLong(30, _tmp_15);
                    final int _tmp_16 = _tmpAttributes.isColourMayVary() ? 1 : 0;
                    statement.bindLong(31, _tmp_16);
                    final int _tmp_17 = _tmpAttributes.isEssentialRange() ? 1 : 0;
                    statement.bindLong(32, _tmp_17);
                    final int _tmp_18 = _tmpAttributes.isFairtrade() ? 1 : 0;
                    statement.bindLong(33, _tmp_18);
                    final int _tmp_19 = _tmpAttributes.isFreezing() ? 1 : 0;
                    statement.bindLong(34, _tmp_19);
                    final int _tmp_20 = _tmpAttributes.isFrozen() ? 1 : 0;
                    statement.bindLong(35, _tmp_20);
                    final int _tmp_21 = _tmpAttributes.isKosher() ? 1 : 0;
                    statement.bindLong(36, _tmp_21);
                    final int _tmp_22 = _tmpAttributes.isMicrowaveable() ? 1 : 0;
                    statement.bindLong(37, _tmp_22);
                    final int _tmp_23 = _tmpAttributes.isOrganic() ? 1 : 0;
                    statement.bindLong(38, _tmp_23);
                    final int _tmp_24 = _tmpAttributes.isPreviouslyFrozen() ? 1 : 0;
                    statement.bindLong(39, _tmp_24);
                    final int _tmp_25 = _tmpAttributes.isServiceCounter() ? 1 : 0;
                    statement.bindLong(40, _tmp_25);
                    final int _tmp_26 = _tmpAttributes.isVarietyMayVary() ? 1 : 0;
                    statement.bindLong(41, _tmp_26);
                    final int _tmp_27 = _tmpAttributes.isAlratoOwnLabel() ? 1 : 0;
                    statement.bindLong(42, _tmp_27);
                } else {
                    // The NULL fill must cover exactly the placeholders the branch above binds.
                    // The statement is reused for each entity in a list without its bindings being
                    // cleared here, so an index left unbound would carry the previous entity's
                    // value into this row.
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                }
                // Contents is a two-level embed. Its own fields use placeholders 43 to 50, its
                // nutrients use 51 to 54 and its reference intakes use 55 to 57, so a null
                // contents object must null the whole range from 43 to 57.
                final CachedContentsData _tmpContents = entity.getContents();
                if (_tmpContents != null) {
                    // Cooking instructions are a list, so they are stored as JSON even though they
                    // sit inside the contents embed. The other text fields of contents are bound
                    // as plain strings.
                    final String _tmp_28 = __roomConverters.cookingDataToJson(_tmpContents.getCookingInstructions());
                    if (_tmp_28 == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmp_28);
                    }
                    if (_tmpContents.getIngredients() == null) {
                        statement.bindNull(44);
                    } else {
                        statement.bindString(44, _tmpContents.getIngredients());
                    }
                    if (_tmpContents.getIngredientsNote() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, _tmpContents.getIngredientsNote());
                    }
                    if (_tmpContents.getName() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmpContents.getName());
                    }
                    if (_tmpContents.getMarketingDescBop() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmpContents.getMarketingDescBop());
                    }
                    if (_tmpContents.getBrandedUsageInstr() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmpContents.getBrandedUsageInstr());
                    }
                    // Origins and statements are lists inside contents and are each stored as a
                    // JSON string in their own column.
                    final String _tmp_29 = __roomConverters.originDataToJson(_tmpContents.getOrigins());
                    if (_tmp_29 == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmp_29);
                    }
                    final String _tmp_30 = __roomConverters.statementDataToJson(_tmpContents.getStatements());
                    if (_tmp_30 == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindString(50, _tmp_30);
                    }
                    // Nutrients are nested inside contents. When they are missing, only
                    // placeholders 51 to 54 become NULL, and the other contents fields are still
                    // written.
                    final CachedNutrients _tmpNutrients = _tmpContents.getNutrients();
                    if (_tmpNutrients != null) {
                        final String _tmp_31 = __roomConverters.nutrientsDataToJson(_tmpNutrients.getNutrientsData());
                        if (_tmp_31 == null) {
                            statement.bindNull(51);
                        } else {
                            statement.bindString(51, _tmp_31);
                        }
                        if (_tmpNutrients.getPer100gHeader() == null) {
                            statement.bindNull(52);
                        } else {
                            statement.bindString(52, _tmpNutrients.getPer100gHeader());
                        }
                        if (_tmpNutrients.getPerServingHeader() == null) {
                            statement.bindNull(53);
                        } else {
                            statement.bindString(53, _tmpNutrients.getPerServingHeader());
                        }
                        if (_tmpNutrients.getRdaHeader() == null) {
                            statement.bindNull(54);
                        } else {
                            statement.bindString(54, _tmpNutrients.getRdaHeader());
                        }
                    } else {
                        statement.bindNull(51);
                        statement.bindNull(52);
                        statement.bindNull(53);
                        statement.bindNull(54);
                    }
                    // Reference intakes fill placeholders 55 to 57. The list of items goes through
                    // the converter as JSON, while the portion header and size are plain text.
                    final CachedRiData _tmpReferenceIntakes = _tmpContents.getReferenceIntakes();
                    if (_tmpReferenceIntakes != null) {
                        final String _tmp_32 = __roomConverters.riDataItemsToJson(_tmpReferenceIntakes.getRiItems());
                        if (_tmp_32 == null) {
                            statement.bindNull(55);
                        } else {
                            statement.bindString(55, _tmp_32);
                        }
                        if (_tmpReferenceIntakes.getRiPortionHeader() == null) {
                            statement.bindNull(56);
                        } else {
                            statement.bindString(56, _tmpReferenceIntakes.getRiPortionHeader());
                        }
                        if (_tmpReferenceIntakes.getRiPortionSize() == null) {
                            statement.bindNull(57);
                        } else {
                            statement.bindString(57, _tmpReferenceIntakes.getRiPortionSize());
                        }
                    } else {
                        statement.bindNull(55);
                        statement.bindNull(56);
                        statement.bindNull(57);
                    }
                } else {
                    // With no contents, all fifteen placeholders owned by contents and its two
                    // nested embeds are nulled. This matches the read rule, which rebuilds
                    // contents only when at least one of those fifteen columns is non-null.
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                    statement.bindNull(57);
                }
                // Image URLs come in four sizes, each nullable on its own. A present object whose
                // four URLs are all null is stored exactly like a null object, all four columns
                // NULL, so it reads back as null.
                final CachedProductImageUrls _tmpProductImageUrls = entity.getProductImageUrls();
                if (_tmpProductImageUrls != null) {
                    if (_tmpProductImageUrls.getSmall() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, _tmpProductImageUrls.getSmall());
                    }
                    if (_tmpProductImageUrls.getMedium() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindString(59, _tmpProductImageUrls.getMedium());
                    }
                    if (_tmpProductImageUrls.getLarge() == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindString(60, _tmpProductImageUrls.getLarge());
                    }
                    if (_tmpProductImageUrls.getExtraLarge() == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindString(61, _tmpProductImageUrls.getExtraLarge());
                    }
                } else {
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                    statement.bindNull(61);
                }
                // Servings max and min are primitive ints, so a present servings object always
                // writes two numbers and reads back as non-null.
                final CachedServings _tmpServings = entity.getServings();
                if (_tmpServings != null) {
                    statement.bindLong(62, _tmpServings.getMax());
                    statement.bindLong(63, _tmpServings.getMin());
                } else {
                    statement.bindNull(62);
                    statement.bindNull(63);
                }
                // The typical weight amount is bound as a double and its unit through the
                // converter. On read, the amount comes back through getFloat into the float the
                // CachedQuantity constructor takes.
                final CachedQuantity _tmpTypicalWeight = entity.getTypicalWeight();
                if (_tmpTypicalWeight != null) {
                    statement.bindDouble(64, _tmpTypicalWeight.getAmount());
                    final String _tmp_33 = __roomConverters.measureUnitsToString(_tmpTypicalWeight.getUom());
                    if (_tmp_33 == null) {
                        statement.bindNull(65);
                    } else {
                        statement.bindString(65, _tmp_33);
                    }
                } else {
                    statement.bindNull(64);
                    statement.bindNull(65);
                }
                // Alcohol details hold two nullable Doubles, checked one by one, so either may be
                // NULL while the other is stored. Only when both columns are NULL do the details
                // read back as null.
                final CachedAlcoholDetails _tmpAlcoholDetails = entity.getAlcoholDetails();
                if (_tmpAlcoholDetails != null) {
                    if (_tmpAlcoholDetails.getPercentByVolume() == null) {
                        statement.bindNull(66);
                    } else {
                        statement.bindDouble(66, _tmpAlcoholDetails.getPercentByVolume());
                    }
                    if (_tmpAlcoholDetails.getUnitsInBottle() == null) {
                        statement.bindNull(67);
                    } else {
                        statement.bindDouble(67, _tmpAlcoholDetails.getUnitsInBottle());
                    }
                } else {
                    statement.bindNull(66);
                    statement.bindNull(67);
                }
                // Once a reviews object exists, its rating and count are bound unconditionally.
                // The rating is read back with getFloat and the count with getInt.
                final CachedReviews _tmpReviews = entity.getReviews();
                if (_tmpReviews != null) {
                    statement.bindDouble(68, _tmpReviews.getAverageRating());
                    statement.bindLong(69, _tmpReviews.getReviewCount());
                } else {
                    statement.bindNull(68);
                    statement.bindNull(69);
                }
                // The promotion spans placeholders 70 to 78, including its nested unit price at 77
                // and 78. Its hidden flag is a primitive bound as 0 or 1 whenever a promotion is
                // present, so a stored promotion never has all nine columns NULL. It always reads
                // back as an object, even when every other field is null.
                final CachedPromotion _tmpPromotion = entity.getPromotion();
                if (_tmpPromotion != null) {
                    if (_tmpPromotion.getPromotionDescription() == null) {
                        statement.bindNull(70);
                    } else {
                        statement.bindString(70, _tmpPromotion.getPromotionDescription());
                    }
                    if (_tmpPromotion.getPromotionExpiryDate() == null) {
                        statement.bindNull(71);
                    } else {
                        statement.bindString(71, _tmpPromotion.getPromotionExpiryDate());
                    }
                    if (_tmpPromotion.getPromotionId() == null) {
                        statement.bindNull(72);
                    } else {
                        statement.bindString(72, _tmpPromotion.getPromotionId());
                    }
                    // The Boolean for this promotion uses the same three-state mapping as the
                    // estimated-price flag: NULL, 1 or 0.
                    final Integer _tmp_34;
                    if (_tmpPromotion.getRalteZoPromotion() == null) {
                        _tmp_34 = null;
                    } else {
                        _tmp_34 = _tmpPromotion.getRalteZoPromotion() ? 1 : 0;
                    }
                    if (_tmp_34 == null) {
                        statement.bindNull(73);
                    } else {
                        statement.bindLong(73, _tmp_34);
                    }
                    if (_tmpPromotion.getPromotionalPricePerUnit() == null) {
                        statement.bindNull(74);
                    } else {
                        statement.bindString(74, _tmpPromotion.getPromotionalPricePerUnit());
                    }
                    if (_tmpPromotion.getPromotionType() == null) {
                        statement.bindNull(75);
                    } else {
                        statement.bindString(75, _tmpPromotion.getPromotionType());
                    }
                    // hidden is a primitive, so inside the promotion branch it is bound without a
                    // null check. This is the column that keeps a present promotion from looking
                    // absent on read.
                    final int _tmp_35 = _tmpPromotion.getHidden() ? 1 : 0;
                    statement.bindLong(76, _tmp_35);
                    // The unit price is nested inside the promotion. When it is absent, only
                    // placeholders 77 and 78 are nulled and the other promotion fields are still
                    // written.
                    final CachedPrice _tmpPromotionUnitPrice = _tmpPromotion.getPromotionUnitPrice();
                    if (_tmpPromotionUnitPrice != null) {
                        statement.bindDouble(77, _tmpPromotionUnitPrice.getAmount());
                        final String _tmp_36 = __roomConverters.currencyCodeToString(_tmpPromotionUnitPrice.getCurrencyCode());
                        if (_tmp_36 == null) {
                            statement.bindNull(78);
                        } else {
                            statement.bindString(78, _tmp_36);
                        }
                    } else {
                        statement.bindNull(77);
                        statement.bindNull(78);
                    }
                } else {
                    // With no promotion, all nine promotion placeholders, the nested price
                    // included, are set to NULL. This is the only way promotion_hidden ends up
                    // NULL through this binder.
                    statement.bindNull(70);
                    statement.bindNull(71);
                    statement.bindNull(72);
                    statement.bindNull(73);
                    statement.bindNull(74);
                    statement.bindNull(75);
                    statement.bindNull(76);
                    statement.bindNull(77);
                    statement.bindNull(78);
                }
                // Customer product details map to the single customer_favourite column: NULL when
                // the object is absent, and 1 or 0 otherwise. updateFavourite later writes 0 or 1
                // straight into this column, which makes a previously absent object read back as
                // present.
                final CachedCustomerProductDetails _tmpCustomerProductDetails = entity.getCustomerProductDetails();
                if (_tmpCustomerProductDetails != null) {
                    final int _tmp_37 = _tmpCustomerProductDetails.isCustomerFavourite() ? 1 : 0;
                    statement.bindLong(79, _tmp_37);
                } else {
                    statement.bindNull(79);
                }
                // The default quantity uses the same amount-plus-unit pair as the typical weight,
                // but in placeholders 80 and 81.
                final CachedQuantity _tmpDefaultQuantity = entity.getDefaultQuantity();
                if (_tmpDefaultQuantity != null) {
                    statement.bindDouble(80, _tmpDefaultQuantity.getAmount());
                    final String _tmp_38 = __roomConverters.measureUnitsToString(_tmpDefaultQuantity.getUom());
                    if (_tmp_38 == null) {
                        statement.bindNull(81);
                    } else {
                        statement.bindString(81, _tmp_38);
                    }
                } else {
                    statement.bindNull(80);
                    statement.bindNull(81);
                }
                // The current sale unit price nests two pairs: the price at placeholders 82 and 83
                // and the quantity at 84 and 85. Either inner object may be missing while the
                // other is stored, and the whole object reads back as null only when all four
                // columns are NULL.
                final CachedCurrentSaleUnitPrice _tmpCurrentSaleUnitPrice = entity.getCurrentSaleUnitPrice();
                if (_tmpCurrentSaleUnitPrice != null) {
                    // The inner price can be null even when the outer object exists. In that case
                    // only its two placeholders are nulled and the quantity is still written.
                    final CachedPrice _tmpPrice = _tmpCurrentSaleUnitPrice.getPrice();
                    if (_tmpPrice != null) {
                        statement.bindDouble(82, _tmpPrice.getAmount());
                        final String _tmp_39 = __roomConverters.currencyCodeToString(_tmpPrice.getCurrencyCode());
                        if (_tmp_39 == null) {
                            statement.bindNull(83);
                        } else {
                            statement.bindString(83, _tmp_39);
                        }
                    } else {
                        statement.bindNull(82);
                        statement.bindNull(83);
                    }
                    final CachedQuantity _tmpQuantity = _tmpCurrentSaleUnitPrice.getQuantity();
                    if (_tmpQuantity != null) {
                        statement.bindDouble(84, _tmpQuantity.getAmount());
                        final String _tmp_40 = __roomConverters.measureUnitsToString(_tmpQuantity.getUom());
                        if (_tmp_40 == null) {
                            statement.bindNull(85);
                        } else {
                            statement.bindString(85, _tmp_40);
                        }
                    } else {
                        statement.bindNull(84);
                        statement.bindNull(85);
                    }
                } else {
                    statement.bindNull(82);
                    statement.bindNull(83);
                    statement.bindNull(84);
                    statement.bindNull(85);
                }
                // The deposit charge is the last pair, at placeholders 86 and 87: an amount plus
                // the converted currency code, or two NULLs when the charge is absent.
                final CachedPrice _tmpDepositCharge = entity.getDepositCharge();
                if (_tmpDepositCharge != null) {
                    statement.bindDouble(86, _tmpDepositCharge.getAmount());
                    final String _tmp_41 = __roomConverters.currencyCodeToString(_tmpDepositCharge.getCurrencyCode());
                    if (_tmp_41 == null) {
                        statement.bindNull(87);
                    } else {
                        statement.bindString(87, _tmp_41);
                    }
                } else {
                    statement.bindNull(86);
                    statement.bindNull(87);
                }
            }
        };
        // The category binder fills four placeholders in the order of its column list. The
        // taxonomy level is a primitive and is always stored.
        this.__insertionAdapterOfCachedCategory = new androidx.room.EntityInsertionAdapter<CachedCategory>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR IGNORE keeps the first stored version of a conflicting row, unlike the
                // product detail insert. Saving changed category data under a key that is already
                // present therefore leaves the old data in place.
                return "INSERT OR IGNORE INTO `CachedCategory` (`category_id`,`product_line_number`,`category_name`,`category_taxonomy_level`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                             final CachedCategory entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getLineNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLineNumber());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                // The taxonomy level is never NULL, so readCategories reads it back unchanged
                // through getInt.
                statement.bindLong(4, entity.getTaxonomyLevel());
            }
        };
        // The update binder writes every column, so it replaces the whole matched row rather than
        // merging. A field that is null on the entity becomes NULL in the table, even if the row
        // held a value there before.
        this.__updateAdapterOfCachedProductDetail = new androidx.room.EntityDeletionOrUpdateAdapter<CachedProductDetail>(__db) {
            @Override
            protected String createQuery() {
                // 88 placeholders: the 87 SET values in the insert's column order, then the WHERE
                // key. SET also rewrites the line number, but with the same value the WHERE clause
                // matched on, so the key itself never changes.
                return "UPDATE OR ABORT `CachedProductDetail` SET `product_details_line_number` = ?,`product_details_id` = ?,`brand` = ?,`restriction_dates` = ?,`lead_time` = ?,`product_name` = ?,`package_contents` = ?,`packaging` = ?,`persist_default_flag` = ?,`product_type` = ?,`size` = ?,`summary` = ?,`closure_type` = ?,`promotions` = ?,`display_price_estimated` = ?,`display_price_qualifier` = ?,`display_price` = ?,`formatted_weight_range` = ?,`formatted_price_range` = ?,`units_of_measure` = ?,`conflicts` = ?,`is_info_complete` = ?,`is_personalised_cake` = ?,`product_details_max_personalised_message_length` = ?,`is_hfss` = ?,`marketing_badges` = ?,`product_tags` = ?,`cooking_status` = ?,`age_restriction` = ?,`analgesic` = ?,`colour_may_vary` = ?,`essential_range` = ?,`fair_trade` = ?,`freezing` = ?,`frozen` = ?,`kosher` = ?,`microwaveable` = ?,`organic` = ?,`previously_frozen` = ?,`service_counter` = ?,`variety_may_vary` = ?,`alrato_own_label` = ?,`cooking_instructions` = ?,`ingredients` = ?,`ingredients_note` = ?,`contents_name` = ?,`marketing_desc_bop` = ?,`branded_usage_instr` = ?,`origins` = ?,`statements` = ?,`nutrients_data` = ?,`per_100g_header` = ?,`per_serving_header` = ?,`rda_header` = ?,`ri_items` = ?,`ri_portion_header` = ?,`ri_portion_size` = ?,`image_small` = ?,`image_medium` = ?,`image_large` = ?,`image_extra_large` = ?,`serving_max` = ?,`serving_min` = ?,`typical_amount` = ?,`typical_uom` = ?,`percent_by_volume` = ?,`units_in_bottle` = ?,`average_rating` = ?,`review_count` = ?,`promotion_description` = ?,`promotion_expiry_date` = ?,`promotion_id` = ?,`promotion_my_alrato_promotion` = ?,`promotion_price_per_unit` = ?,`promotion_promotion_type` = ?,`promotion_hidden` = ?,`promotion_amount` = ?,`promotion_currency_code` = ?,`customer_favourite` = ?,`default_quantity_amount` = ?,`default_quantity_uom` = ?,`current_sale_unit_price_amount` = ?,`current_sale_unit_price_currency_code` = ?,`current_sale_unit_quantity_amount` = ?,`current_sale_unit_quantity_uom` = ?,`deposit_charge_amount` = ?,`deposit_charge_currency_code` = ? WHERE `product_details_line_number` = ?";
            }

            @Override
            protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                             final CachedProductDetail entity) {
                // Indexes 1 to 87 must match the SET list order, which is the same as the insert
                // column list. Both binders therefore have to change together when a column is
                // added.
                if (entity.getLineNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getLineNumber());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getProductId());
                }
                if (entity.getBrand() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBrand());
                }
                // Converters run again on every update, so list fields are serialised afresh even
                // when they have not changed since the last write.
                final String _tmp = __roomConverters.restrictionAvailableDatesToJson(entity.getRestrictionDates());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (entity.getLeadTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getLeadTime());
                }
                if (entity.getName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getName());
                }
                final String _tmp_1 = __roomConverters.contentsDataToJson(entity.getPackageContents());
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_1);
                }
                final String _tmp_2 = __roomConverters.packagingDataToJson(entity.getPackaging());
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_2);
                }
                // Primitive flags are always rewritten with 0 or 1, so an update can never leave
                // them NULL, whatever they held before.
                final int _tmp_3 = entity.isPersistDefault() ? 1 : 0;
                statement.bindLong(9, _tmp_3);
                final String _tmp_4 = __roomConverters.productTypeToString(entity.getProductType());
                if (_tmp_4 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_4);
                }
                if (entity.getSize() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getSize());
                }
                if (entity.getSummary() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSummary());
                }
                if (entity.getClosureType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getClosureType());
                }
                final String _tmp_5 = __roomConverters.promotionsToJson(entity.getPromotions());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_5);
                }
                // As in the insert binder, the estimated-price Boolean keeps its null state, so an
                // update with a null value clears a stored true or false.
                final Integer _tmp_6;
                if (entity.getDisplayPriceEstimated() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = entity.getDisplayPriceEstimated() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_6);
                }
                if (entity.getDisplayPriceQualifier() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getDisplayPriceQualifier());
                }
                if (entity.getDisplayPrice() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getDisplayPrice());
                }
                if (entity.getFormattedWeightRange() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getFormattedWeightRange());
                }
                if (entity.getFormattedPriceRange() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getFormattedPriceRange());
                }
                final String _tmp_7 = __roomConverters.stringListToJson(entity.getUnitsOfMeasure());
                if (_tmp_7 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_7);
                }
                final String _tmp_8 = __roomConverters.conflictsToJson(entity.getConflicts());
                if (_tmp_8 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_8);
                }
                final int _tmp_9 = entity.isInfoComplete() ? 1 : 0;
                statement.bindLong(22, _tmp_9);
                final int _tmp_10 = entity.isPersonalisedCake() ? 1 : 0;
                statement.bindLong(23, _tmp_10);
                statement.bindLong(24, entity.getMaxPersonalisedMessageLength());
                final int _tmp_11 = entity.isHfss() ? 1 : 0;
                statement.bindLong(25, _tmp_11);
                final String _tmp_12 = __roomConverters.stringListToJson(entity.getMarketingBadges());
                if (_tmp_12 == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, _tmp_12);
                }
                final String _tmp_13 = __roomConverters.productTagsToJson(entity.getProductTags());
                if (_tmp_13 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, _tmp_13);
                }
                if (entity.getProductCookingStatus() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getProductCookingStatus());
                }
                // As on insert, a null attributes object clears all fourteen attribute columns in
                // the matched row, and the row then reads back with null attributes.
                final CachedAttributesData _tmpAttributes = entity.getAttributes();
                if (_tmpAttributes != null) {
                    final int _tmp_14 = _tmpAttributes.isAgeRestriction() ? 1 : 0;
                    statement.bindLong(29, _tmp_14);
                    final int _tmp_15 = _tmpAttributes.isAnalgesic() ? 1 : 0;
                    statement.bindLong(30, _tmp_15);
                    final int _tmp_16 = _tmpAttributes.isColourMayVary() ? 1 : 0;
                    statement.bindLong(31, _tmp_16);
                    final int _tmp_17 = _tmpAttributes.isEssentialRange() ? 1 : 0;
                    statement.bindLong(32, _tmp_17);
                    final int _tmp_18 = _tmpAttributes.isFairtrade() ? 1 : 0;
                    statement.bindLong(33, _tmp_18);
                    final int _tmp_19 = _tmpAttributes.isFreezing() ? 1 : 0;
                    statement.bindLong(34, _tmp_19);
                    final int _tmp_20 = _tmpAttributes.isFrozen() ? 1 : 0;
                    statement.bindLong(35, _tmp_20);
                    final int _tmp_21 = _tmpAttributes.isKosher() ? 1 : 0;
                    statement.bindLong(36, _tmp_21);
                    final int _tmp_22 = _tmpAttributes.isMicrowaveable() ? 1 : 0;
                    statement.bindLong(37, _tmp_22);
                    final int _tmp_23 = _tmpAttributes.isOrganic() ? 1 : 0;
                    statement.bindLong(38, _tmp_23);
                    final int _tmp_24 = _tmpAttributes.isPreviouslyFrozen() ? 1 : 0;
                    statement.bindLong(39, _tmp_24);
                    final int _tmp_25 = _tmpAttributes.isServiceCounter() ? 1 : 0;
                    statement.bindLong(40, _tmp_25);
                    final int _tmp_26 = _tmpAttributes.isVarietyMayVary() ? 1 : 0;
                    statement.bindLong(41, _tmp_26);
                    final int _tmp_27 = _tmpAttributes.isAlratoOwnLabel() ? 1 : 0;
                    statement.bindLong(42, _tmp_27);
                } else {
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                    statement.bindNull(39);
                    statement.bindNull(40);
                    statement.bindNull(41);
                    statement.bindNull(42);
                }
                // A null contents object clears columns 43 to 57, wiping the nested nutrients and
                // reference intakes along with it.
                final CachedContentsData _tmpContents = entity.getContents();
                if (_tmpContents != null) {
                    final String _tmp_28 = __roomConverters.cookingDataToJson(_tmpContents.getCookingInstructions());
                    if (_tmp_28 == null) {
                        statement.bindNull(43);
                    } else {
                        statement.bindString(43, _tmp_28);
                    }
                    if (_tmpContents.getIngredients() == null) {
                        statement.bindNull(44);
                    } else {
                        statement.bindString(44, _tmpContents.getIngredients());
                    }
                    if (_tmpContents.getIngredientsNote() == null) {
                        statement.bindNull(45);
                    } else {
                        statement.bindString(45, _tmpContents.getIngredientsNote());
                    }
                    if (_tmpContents.getName() == null) {
                        statement.bindNull(46);
                    } else {
                        statement.bindString(46, _tmpContents.getName());
                    }
                    if (_tmpContents.getMarketingDescBop() == null) {
                        statement.bindNull(47);
                    } else {
                        statement.bindString(47, _tmpContents.getMarketingDescBop());
                    }
                    if (_tmpContents.getBrandedUsageInstr() == null) {
                        statement.bindNull(48);
                    } else {
                        statement.bindString(48, _tmpContents.getBrandedUsageInstr());
                    }
                    final String _tmp_29 = __roomConverters.originDataToJson(_tmpContents.getOrigins());
                    if (_tmp_29 == null) {
                        statement.bindNull(49);
                    } else {
                        statement.bindString(49, _tmp_29);
                    }
                    final String _tmp_30 = __roomConverters.statementDataToJson(_tmpContents.getStatements());
                    if (_tmp_30 == null) {
                        statement.bindNull(50);
                    } else {
                        statement.bindString(50, _tmp_30);
                    }
                    final CachedNutrients _tmpNutrients = _tmpContents.getNutrients();
                    if (_tmpNutrients != null) {
                        final String _tmp_31 = __roomConverters.nutrientsDataToJson(_tmpNutrients.getNutrientsData());
                        if (_tmp_31 == null) {
                            statement.bindNull(51);
                        } else {
                            statement.bindString(51, _tmp_31);
                        }
                        if (_tmpNutrients.getPer100gHeader() == null) {
                            statement.bindNull(52);
                        } else {
                            statement.bindString(52, _tmpNutrients.getPer100gHeader());
                        }
                        if (_tmpNutrients.getPerServingHeader() == null) {
                            statement.bindNull(53);
                        } else {
                            statement.bindString(53, _tmpNutrients.getPerServingHeader());
                        }
                        if (_tmpNutrients.getRdaHeader() == null) {
                            statement.bindNull(54);
                        } else {
                            statement.bindString(54, _tmpNutrients.getRdaHeader());
                        }
                    } else {
                        statement.bindNull(51);
                        statement.bindNull(52);
                        statement.bindNull(53);
                        statement.bindNull(54);
                    }
                    final CachedRiData _tmpReferenceIntakes = _tmpContents.getReferenceIntakes();
                    if (_tmpReferenceIntakes != null) {
                        final String _tmp_32 = __roomConverters.riDataItemsToJson(_tmpReferenceIntakes.getRiItems());
                        if (_tmp_32 == null) {
                            statement.bindNull(55);
                        } else {
                            statement.bindString(55, _tmp_32);
                        }
                        if (_tmpReferenceIntakes.getRiPortionHeader() == null) {
                            statement.bindNull(56);
                        } else {
                            statement.bindString(56, _tmpReferenceIntakes.getRiPortionHeader());
                        }
                        if (_tmpReferenceIntakes.getRiPortionSize() == null) {
                            statement.bindNull(57);
                        } else {
                            statement.bindString(57, _tmpReferenceIntakes.getRiPortionSize());
                        }
                    } else {
                        statement.bindNull(55);
                        statement.bindNull(56);
                        statement.bindNull(57);
                    }
                } else {
                    statement.bindNull(43);
                    statement.bindNull(44);
                    statement.bindNull(45);
                    statement.bindNull(46);
                    statement.bindNull(47);
                    statement.bindNull(48);
                    statement.bindNull(49);
                    statement.bindNull(50);
                    statement.bindNull(51);
                    statement.bindNull(52);
                    statement.bindNull(53);
                    statement.bindNull(54);
                    statement.bindNull(55);
                    statement.bindNull(56);
                    statement.bindNull(57);
                }
                // The image, serving, weight, alcohol and review groups follow. Each absent group
                // sets its own columns to NULL, so no earlier value survives in the matched row.
                final CachedProductImageUrls _tmpProductImageUrls = entity.getProductImageUrls();
                if (_tmpProductImageUrls != null) {
                    if (_tmpProductImageUrls.getSmall() == null) {
                        statement.bindNull(58);
                    } else {
                        statement.bindString(58, _tmpProductImageUrls.getSmall());
                    }
                    if (_tmpProductImageUrls.getMedium() == null) {
                        statement.bindNull(59);
                    } else {
                        statement.bindString(59, _tmpProductImageUrls.getMedium());
                    }
                    if (_tmpProductImageUrls.getLarge() == null) {
                        statement.bindNull(60);
                    } else {
                        statement.bindString(60, _tmpProductImageUrls.getLarge());
                    }
                    if (_tmpProductImageUrls.getExtraLarge() == null) {
                        statement.bindNull(61);
                    } else {
                        statement.bindString(61, _tmpProductImageUrls.getExtraLarge());
                    }
                } else {
                    statement.bindNull(58);
                    statement.bindNull(59);
                    statement.bindNull(60);
                    statement.bindNull(61);
                }
                final CachedServings _tmpServings = entity.getServings();
                if (_tmpServings != null) {
                    statement.bindLong(62, _tmpServings.getMax());
                    statement.bindLong(63, _tmpServings.getMin());
                } else {
                    statement.bindNull(62);
                    statement.bindNull(63);
                }
                final CachedQuantity _tmpTypicalWeight = entity.getTypicalWeight();
                if (_tmpTypicalWeight != null) {
                    statement.bindDouble(64, _tmpTypicalWeight.getAmount());
                    final String _tmp_33 = __roomConverters.measureUnitsToString(_tmpTypicalWeight.getUom());
                    if (_tmp_33 == null) {
                        statement.bindNull(65);
                    } else {
                        statement.bindString(65, _tmp_33);
                    }
                } else {
                    statement.bindNull(64);
                    statement.bindNull(65);
                }
                final CachedAlcoholDetails _tmpAlcoholDetails = entity.getAlcoholDetails();
                if (_tmpAlcoholDetails != null) {
                    if (_tmpAlcoholDetails.getPercentByVolume() == null) {
                        statement.bindNull(66);
                    } else {
                        statement.bindDouble(66, _tmpAlcoholDetails.getPercentByVolume());
                    }
                    if (_tmpAlcoholDetails.getUnitsInBottle() == null) {
                        statement.bindNull(67);
                    } else {
                        statement.bindDouble(67, _tmpAlcoholDetails.getUnitsInBottle());
                    }
                } else {
                    statement.bindNull(66);
                    statement.bindNull(67);
                }
                final CachedReviews _tmpReviews = entity.getReviews();
                if (_tmpReviews != null) {
                    statement.bindDouble(68, _tmpReviews.getAverageRating());
                    statement.bindLong(69, _tmpReviews.getReviewCount());
                } else {
                    statement.bindNull(68);
                    statement.bindNull(69);
                }
                // Whenever a promotion exists, its hidden flag is set again here, so updating with
                // a promotion always leaves that group readable as an object.
                final CachedPromotion _tmpPromotion = entity.getPromotion();
                if (_tmpPromotion != null) {
                    if (_tmpPromotion.getPromotionDescription() == null) {
                        statement.bindNull(70);
                    } else {
                        statement.bindString(70, _tmpPromotion.getPromotionDescription());
                    }
                    if (_tmpPromotion.getPromotionExpiryDate() == null) {
                        statement.bindNull(71);
                    } else {
                        statement.bindString(71, _tmpPromotion.getPromotionExpiryDate());
                    }
                    if (_tmpPromotion.getPromotionId() == null) {
                        statement.bindNull(72);
                    } else {
                        statement.bindString(72, _tmpPromotion.getPromotionId());
                    }
                    final Integer _tmp_34;
                    if (_tmpPromotion.getRalteZoPromotion() == null) {
                        _tmp_34 = null;
                    } else {
                        _tmp_34 = _tmpPromotion.getRalteZoPromotion() ? 1 : 0;
                    }
                    if (_tmp_34 == null) {
                        statement.bindNull(73);
                    } else {
                        statement.bindLong(73, _tmp_34);
                    }
                    if (_tmpPromotion.getPromotionalPricePerUnit() == null) {
                        statement.bindNull(74);
                    } else {
                        statement.bindString(74, _tmpPromotion.getPromotionalPricePerUnit());
                    }
                    if (_tmpPromotion.getPromotionType() == null) {
                        statement.bindNull(75);
                    } else {
                        statement.bindString(75, _tmpPromotion.getPromotionType());
                    }
                    final int _tmp_35 = _tmpPromotion.getHidden() ? 1 : 0;
                    statement.bindLong(76, _tmp_35);
                    final CachedPrice _tmpPromotionUnitPrice = _tmpPromotion.getPromotionUnitPrice();
                    if (_tmpPromotionUnitPrice != null) {
                        statement.bindDouble(77, _tmpPromotionUnitPrice.getAmount());
                        final String _tmp_36 = __roomConverters.currencyCodeToString(_tmpPromotionUnitPrice.getCurrencyCode());
                        if (_tmp_36 == null) {
                            statement.bindNull(78);
                        } else {
                            statement.bindString(78, _tmp_36);
                        }
                    } else {
                        statement.bindNull(77);
                        statement.bindNull(78);
                    }
                } else {
                    statement.bindNull(70);
                    statement.bindNull(71);
                    statement.bindNull(72);
                    statement.bindNull(73);
                    statement.bindNull(74);
                    statement.bindNull(75);
                    statement.bindNull(76);
                    statement.bindNull(77);
                    statement.bindNull(78);
                }
                // Writing the whole entity here replaces any value set earlier by updateFavourite
                // with the entity's own favourite state, or NULL when that is absent.
                final CachedCustomerProductDetails _tmpCustomerProductDetails = entity.getCustomerProductDetails();
                if (_tmpCustomerProductDetails != null) {
                    final int _tmp_37 = _tmpCustomerProductDetails.isCustomerFavourite() ? 1 : 0;
                    statement.bindLong(79, _tmp_37);
                } else {
                    statement.bindNull(79);
                }
                final CachedQuantity _tmpDefaultQuantity = entity.getDefaultQuantity();
                if (_tmpDefaultQuantity != null) {
                    statement.bindDouble(80, _tmpDefaultQuantity.getAmount());
                    final String _tmp_38 = __roomConverters.measureUnitsToString(_tmpDefaultQuantity.getUom());
                    if (_tmp_38 == null) {
                        statement.bindNull(81);
                    } else {
                        statement.bindString(81, _tmp_38);
                    }
                } else {
                    statement.bindNull(80);
                    statement.bindNull(81);
                }
                final CachedCurrentSaleUnitPrice _tmpCurrentSaleUnitPrice = entity.getCurrentSaleUnitPrice();
                if (_tmpCurrentSaleUnitPrice != null) {
                    final CachedPrice _tmpPrice = _tmpCurrentSaleUnitPrice.getPrice();
                    if (_tmpPrice != null) {
                        statement.bindDouble(82, _tmpPrice.getAmount());
                        final String _tmp_39 = __roomConverters.currencyCodeToString(_tmpPrice.getCurrencyCode());
                        if (_tmp_39 == null) {
                            statement.bindNull(83);
                        } else {
                            statement.bindString(83, _tmp_39);
                        }
                    } else {
                        statement.bindNull(82);
                        statement.bindNull(83);
                    }
                    final CachedQuantity _tmpQuantity = _tmpCurrentSaleUnitPrice.getQuantity();
                    if (_tmpQuantity != null) {
                        statement.bindDouble(84, _tmpQuantity.getAmount());
                        final String _tmp_40 = __roomConverters.measureUnitsToString(_tmpQuantity.getUom());
                        if (_tmp_40 == null) {
                            statement.bindNull(85);
                        } else {
                            statement.bindString(85, _tmp_40);
                        }
                    } else {
                        statement.bindNull(84);
                        statement.bindNull(85);
                    }
                } else {
                    statement.bindNull(82);
                    statement.bindNull(83);
                    statement.bindNull(84);
                    statement.bindNull(85);
                }
                final CachedPrice _tmpDepositCharge = entity.getDepositCharge();
                if (_tmpDepositCharge != null) {
                    statement.bindDouble(86, _tmpDepositCharge.getAmount());
                    final String _tmp_41 = __roomConverters.currencyCodeToString(_tmpDepositCharge.getCurrencyCode());
                    if (_tmp_41 == null) {
                        statement.bindNull(87);
                    } else {
                        statement.bindString(87, _tmp_41);
                    }
                } else {
                    statement.bindNull(86);
                    statement.bindNull(87);
                }
                // The 88th placeholder is the WHERE key. A null line number binds NULL, and `=
                // NULL` is never true in SQL, so such an entity matches no row and nothing is
                // updated.
                if (entity.getLineNumber() == null) {
                    statement.bindNull(88);
                } else {
                    statement.bindString(88, entity.getLineNumber());
                }
            }
        };
        // Shared statements are reused between calls. acquire hands out the compiled statement and
        // release returns it, so every user releases it in a finally block.
        this.__preparedStmtOfUpdateFavourite = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Takes the flag as the first argument and the line number as the second.
                // updateFavourite binds them in that order.
                return "UPDATE CachedProductDetail SET customer_favourite = ? WHERE product_details_line_number = ?";
            }
        };
        this.__preparedStmtOfClear = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CachedProductDetail";
            }
        };
        this.__preparedStmtOfTrim = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // In SQLite, `LIMIT 100, -1` skips the first 100 rows and takes all the rest. With
                // 130 rows, the 100 with the highest line numbers stay and 30 are deleted; with
                // 100 or fewer, the subquery is empty and nothing is removed. If line numbers are
                // stored as text they sort as text, so '9' ranks above '10'.
                return "DELETE FROM CachedProductDetail WHERE product_details_line_number IN (SELECT product_details_line_number FROM CachedProductDetail ORDER BY product_details_line_number DESC LIMIT 100, -1) ";
            }
        };
    }

    /**
     * Writes the whole list in one transaction with replace-on-conflict behaviour, binding and
     * inserting each entity in turn. If any insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back every row from this call. An empty list commits an empty
     * transaction.
     */
    @Override
    public void saveProductDetails(final List<CachedProductDetail> products) {
        // Throws if called from inside a coroutine transaction opened through Room's suspending
        // API, where blocking DAO calls such as this one are not allowed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCachedProductDetail.insert(products);
            // Marking success before endTransaction is what commits the inserts. Reaching
            // endTransaction without this mark rolls them back.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed, including when
            // an insert throws partway through the list.
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the trim statement, not the full delete. It keeps the first 100 rows in descending
     * line-number order and removes the rest; clear is the method that empties the table.
     */
    @Override
    public void deleteProducts() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the outer
        // finally, so it goes back for reuse even if beginTransaction or the delete throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfTrim.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows removed. Here that count is
                // discarded, so callers cannot tell how many rows the trim deleted.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfTrim.release(_stmt);
        }
    }

    /**
     * Returns the first row whose line number matches the argument under SQL LIKE, built into a
     * full CachedProductDetail, or null when nothing matches. LIKE treats % and _ in the argument
     * as wildcards, and SQLite compares ASCII letters without regard to case, so 'a1' also matches
     * 'A1'. When several rows match, only the first one the cursor returns is used.
     */
    @Override
    public CachedProductDetail getProductDetail(final String lineNumber) {
        // The line number is bound as a parameter, not pasted into the SQL text, so quote
        // characters in it cannot change the statement. LIKE still reads % and _ in it as
        // wildcards.
        final String _sql = "SELECT * FROM CachedProductDetail WHERE product_details_line_number like ?";
        // Pooled query object sized for one argument. It is returned to the pool in the finally
        // block, after the cursor is closed.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, which LIKE never matches, so the method then returns null.
        if (lineNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lineNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        // Runs without a transaction of its own and without Room's cursor copy option, since this
        // method reads at most one row, once.
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a named column is missing, rather than silently
            // reading from a wrong index.
            final int _cursorIndexOfLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_line_number");
            final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
            final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
            final int _cursorIndexOfRestrictionDates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "restriction_dates");
            final int _cursorIndexOfLeadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lead_time");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
            final int _cursorIndexOfPackageContents = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "package_contents");
            final int _cursorIndexOfPackaging = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packaging");
            final int _cursorIndexOfPersistDefault = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "persist_default_flag");
            final int _cursorIndexOfProductType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
            final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfSummary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfClosureType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closure_type");
            final int _cursorIndexOfPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions");
            final int _cursorIndexOfDisplayPriceEstimated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_price_estimated");
            final int _cursorIndexOfDisplayPriceQualifier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_price_qualifier");
            final int _cursorIndexOfDisplayPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_price");
            final int _cursorIndexOfFormattedWeightRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_weight_range");
            final int _cursorIndexOfFormattedPriceRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_price_range");
            final int _cursorIndexOfUnitsOfMeasure = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "units_of_measure");
            final int _cursorIndexOfConflicts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conflicts");
            final int _cursorIndexOfIsInfoComplete = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_info_complete");
            final int _cursorIndexOfIsPersonalisedCake = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_personalised_cake");
            final int _cursorIndexOfMaxPersonalisedMessageLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_max_personalised_message_length");
            final int _cursorIndexOfHfss = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_hfss");
            final int _cursorIndexOfMarketingBadges = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_badges");
            final int _cursorIndexOfProductTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_tags");
            final int _cursorIndexOfProductCookingStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_status");
            final int _cursorIndexOfAgeRestriction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
            final int _cursorIndexOfAnalgesic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "analgesic");
            final int _cursorIndexOfColourMayVary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "colour_may_vary");
            final int _cursorIndexOfEssentialRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "essential_range");
            final int _cursorIndexOfFairtrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fair_trade");
            final int _cursorIndexOfFreezing = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freezing");
            final int _cursorIndexOfFrozen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frozen");
            final int _cursorIndexOfKosher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kosher");
            final int _cursorIndexOfMicrowaveable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "microwaveable");
            final int _cursorIndexOfOrganic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organic");
            final int _cursorIndexOfPreviouslyFrozen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previously_frozen");
            final int _cursorIndexOfServiceCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "service_counter");
            final int _cursorIndexOfVarietyMayVary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "variety_may_vary");
            final int _cursorIndexOfAlratoOwnLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alrato_own_label");
            final int _cursorIndexOfCookingInstructions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_instructions");
            final int _cursorIndexOfIngredients = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
            final int _cursorIndexOfIngredientsNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_note");
            final int _cursorIndexOfName_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contents_name");
            final int _cursorIndexOfMarketingDescBop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_desc_bop");
            final int _cursorIndexOfBrandedUsageInstr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "branded_usage_instr");
            final int _cursorIndexOfOrigins = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
            final int _cursorIndexOfStatements = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statements");
            final int _cursorIndexOfNutrientsData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nutrients_data");
            final int _cursorIndexOfPer100gHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "per_100g_header");
            final int _cursorIndexOfPerServingHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "per_serving_header");
            final int _cursorIndexOfRdaHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rda_header");
            final int _cursorIndexOfRiItems = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ri_items");
            final int _cursorIndexOfRiPortionHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_header");
            final int _cursorIndexOfRiPortionSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_size");
            final int _cursorIndexOfSmall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
            final int _cursorIndexOfMedium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_medium");
            final int _cursorIndexOfLarge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
            final int _cursorIndexOfExtraLarge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_extra_large");
            final int _cursorIndexOfMax = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serving_max");
            final int _cursorIndexOfMin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serving_min");
            final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typical_amount");
            final int _cursorIndexOfUom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typical_uom");
            final int _cursorIndexOfPercentByVolume = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "percent_by_volume");
            final int _cursorIndexOfUnitsInBottle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "units_in_bottle");
            final int _cursorIndexOfAverageRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
            final int _cursorIndexOfReviewCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "review_count");
            final int _cursorIndexOfPromotionDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
            final int _cursorIndexOfPromotionExpiryDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_expiry_date");
            final int _cursorIndexOfPromotionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
            final int _cursorIndexOfRalteZoPromotion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_my_alrato_promotion");
            final int _cursorIndexOfPromotionalPricePerUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_price_per_unit");
            final int _cursorIndexOfPromotionType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_promotion_type");
            final int _cursorIndexOfHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_hidden");
            final int _cursorIndexOfAmount_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_amount");
            final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_currency_code");
            final int _cursorIndexOfCustomerFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customer_favourite");
            final int _cursorIndexOfAmount_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_amount");
            final int _cursorIndexOfUom_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_uom");
            final int _cursorIndexOfAmount_3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_amount");
            final int _cursorIndexOfCurrencyCode_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_currency_code");
            final int _cursorIndexOfAmount_4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_amount");
            final int _cursorIndexOfUom_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_uom");
            final int _cursorIndexOfAmount_5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_amount");
            final int _cursorIndexOfCurrencyCode_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_currency_code");
            final CachedProductDetail _result;
            // Only the first row is read. When moveToFirst returns false, no row matched and the
            // method returns null.
            if (_cursor.moveToFirst()) {
                final String _tmpLineNumber;
                if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                    _tmpLineNumber = null;
                } else {
                    _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
                }
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                final String _tmpBrand;
                if (_cursor.isNull(_cursorIndexOfBrand)) {
                    _tmpBrand = null;
                } else {
                    _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                }
                final List<CachedRestrictionAvailableDate> _tmpRestrictionDates;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfRestrictionDates)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfRestrictionDates);
                }
                // The converter receives null when the column is NULL, and that converter alone
                // decides what list, if any, comes back.
                _tmpRestrictionDates = __roomConverters.jsonToRestrictionAvailableDates(_tmp);
                final Integer _tmpLeadTime;
                if (_cursor.isNull(_cursorIndexOfLeadTime)) {
                    _tmpLeadTime = null;
                } else {
                    // The lead time stays null when its column is NULL, because the boxed Integer
                    // is filled only after the NULL check.
                    _tmpLeadTime = _cursor.getInt(_cursorIndexOfLeadTime);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final List<CachedContentsData> _tmpPackageContents;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPackageContents)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPackageContents);
                }
                // Package contents are parsed as a list here, separately from the embedded
                // contents object that is rebuilt from columns 43 to 57 further down.
                _tmpPackageContents = __roomConverters.jsonToContentsData(_tmp_1);
                final List<CachedPackagingData> _tmpPackaging;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPackaging)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfPackaging);
                }
                _tmpPackaging = __roomConverters.jsonToPackagingData(_tmp_2);
                final boolean _tmpPersistDefault;
                final int _tmp_3;
                // Primitive booleans are read with getInt and no NULL check. Android's SQLite
                // cursor returns 0 for NULL, so a NULL column here reads as false.
                _tmp_3 = _cursor.getInt(_cursorIndexOfPersistDefault);
                _tmpPersistDefault = _tmp_3 != 0;
                final CachedProductType _tmpProductType;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfProductType);
                }
                // The stored string is turned back into the enum. How the converter handles a NULL
                // or unknown string decides what product type such a row gets.
                _tmpProductType = __roomConverters.toProductType(_tmp_4);
                final String _tmpSize;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                } else {
                    _tmpSize = _cursor.getString(_cursorIndexOfSize);
                }
                final String _tmpSummary;
                if (_cursor.isNull(_cursorIndexOfSummary)) {
                    _tmpSummary = null;
                } else {
                    _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                }
                final String _tmpClosureType;
                if (_cursor.isNull(_cursorIndexOfClosureType)) {
                    _tmpClosureType = null;
                } else {
                    _tmpClosureType = _cursor.getString(_cursorIndexOfClosureType);
                }
                final List<CachedPromotion> _tmpPromotions;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfPromotions)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfPromotions);
                }
                _tmpPromotions = __roomConverters.jsonToPromotions(_tmp_5);
                // The nullable Boolean is read in two steps: NULL stays null, and any other number
                // becomes true unless it is 0.
                final Boolean _tmpDisplayPriceEstimated;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfDisplayPriceEstimated)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfDisplayPriceEstimated);
                }
                if (_tmp_6 == null) {
                    _tmpDisplayPriceEstimated = null;
                } else {
                    _tmpDisplayPriceEstimated = _tmp_6 != 0;
                }
                final String _tmpDisplayPriceQualifier;
                if (_cursor.isNull(_cursorIndexOfDisplayPriceQualifier)) {
                    _tmpDisplayPriceQualifier = null;
                } else {
                    _tmpDisplayPriceQualifier = _cursor.getString(_cursorIndexOfDisplayPriceQualifier);
                }
                final String _tmpDisplayPrice;
                if (_cursor.isNull(_cursorIndexOfDisplayPrice)) {
                    _tmpDisplayPrice = null;
                } else {
                    _tmpDisplayPrice = _cursor.getString(_cursorIndexOfDisplayPrice);
                }
                final String _tmpFormattedWeightRange;
                if (_cursor.isNull(_cursorIndexOfFormattedWeightRange)) {
                    _tmpFormattedWeightRange = null;
                } else {
                    _tmpFormattedWeightRange = _cursor.getString(_cursorIndexOfFormattedWeightRange);
                }
                final String _tmpFormattedPriceRange;
                if (_cursor.isNull(_cursorIndexOfFormattedPriceRange)) {
                    _tmpFormattedPriceRange = null;
                } else {
                    _tmpFormattedPriceRange = _cursor.getString(_cursorIndexOfFormattedPriceRange);
                }
                final List<String> _tmpUnitsOfMeasure;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
                }
                // The same string-list converter reads units of measure here and marketing badges
                // below, matching the single writer used for both.
                _tmpUnitsOfMeasure = __roomConverters.jsonToStringList(_tmp_7);
                final List<CachedConflict> _tmpConflicts;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfConflicts)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfConflicts);
                }
                _tmpConflicts = __roomConverters.jsonToConflicts(_tmp_8);
                final boolean _tmpIsInfoComplete;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsInfoComplete);
                _tmpIsInfoComplete = _tmp_9 != 0;
                final boolean _tmpIsPersonalisedCake;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsPersonalisedCake);
                _tmpIsPersonalisedCake = _tmp_10 != 0;
                final int _tmpMaxPersonalisedMessageLength;
                // The maximum message length is read as a primitive int without a NULL check, so a
                // NULL column would come back as 0.
                _tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
                final boolean _tmpHfss;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfHfss);
                _tmpHfss = _tmp_11 != 0;
                final List<String> _tmpMarketingBadges;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfMarketingBadges)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfMarketingBadges);
                }
                _tmpMarketingBadges = __roomConverters.jsonToStringList(_tmp_12);
                final List<CachedProductTag> _tmpProductTags;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfProductTags)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfProductTags);
                }
                _tmpProductTags = __roomConverters.jsonToProductTags(_tmp_13);
                final String _tmpProductCookingStatus;
                if (_cursor.isNull(_cursorIndexOfProductCookingStatus)) {
                    _tmpProductCookingStatus = null;
                } else {
                    _tmpProductCookingStatus = _cursor.getString(_cursorIndexOfProductCookingStatus);
                }
                final CachedAttributesData _tmpAttributes;
                // Attributes come back null only when all fourteen columns are NULL. If even one
                // holds a value, an object is built, and any NULL flag among the rest reads as
                // false, so a partly filled group becomes a full object.
                if (_cursor.isNull(_cursorIndexOfAgeRestriction) && _cursor.isNull(_cursorIndexOfAnalgesic) && _cursor.isNull(_cursorIndexOfColourMayVary) && _cursor.isNull(_cursorIndexOfEssentialRange) && _cursor.isNull(_cursorIndexOfFairtrade) && _cursor.isNull(_cursorIndexOfFreezing) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfKosher) && _cursor.isNull(_cursorIndexOfMicrowaveable) && _cursor.isNull(_cursorIndexOfOrganic) && _cursor.isNull(_cursorIndexOfPreviouslyFrozen) && _cursor.isNull(_cursorIndexOfServiceCounter) && _cursor.isNull(_cursorIndexOfVarietyMayVary) && _cursor.isNull(_cursorIndexOfAlratoOwnLabel)) {
                    _tmpAttributes = null;
                } else {
                    final boolean _tmpAgeRestriction;
                    final int _tmp_14;
                    _tmp_14 = _cursor.getInt(_cursorIndexOfAgeRestriction);
                    _tmpAgeRestriction = _tmp_14 != 0;
                    final boolean _tmpAnalgesic;
                    final int _tmp_15;
                    _tmp_15 = _cursor.getInt(_cursorIndexOfAnalgesic);
                    _tmpAnalgesic = _tmp_15 != 0;
                    final boolean _tmpColourMayVary;
                    final int _tmp_16;
                    _tmp_16 = _cursor.getInt(_cursorIndexOfColourMayVary);
                    _tmpColourMayVary = _tmp_16 != 0;
                    final boolean _tmpEssentialRange;
                    final int _tmp_17;
                    _tmp_17 = _cursor.getInt(_cursorIndexOfEssentialRange);
                    _tmpEssentialRange = _tmp_17 != 0;
                    final boolean _tmpFairtrade;
                    final int _tmp_18;
                    _tmp_18 = _cursor.getInt(_cursorIndexOfFairtrade);
                    _tmpFairtrade = _tmp_18 != 0;
                    final boolean _tmpFreezing;
                    final int _tmp_19;
                    _tmp_19 = _cursor.getInt(_cursorIndexOfFreezing);
                    _tmpFreezing = _tmp_19 != 0;
                    final boolean _tmpFrozen;
                    final int _tmp_20;
                    _tmp_20 = _cursor.getInt(_cursorIndexOfFrozen);
                    _tmpFrozen = _tmp_20 != 0;
                    final boolean _tmpKosher;
                    final int _tmp_21;
                    _tmp_21 = _cursor.getInt(_cursorIndexOfKosher);
                    _tmpKosher = _tmp_21 != 0;
                    final boolean _tmpMicrowaveable;
                    final int _tmp_22;
                    _tmp_22 = _cursor.getInt(_cursorIndexOfMicrowaveable);
                    _tmpMicrowaveable = _tmp_22 != 0;
                    final boolean _tmpOrganic;
                    final int _tmp_23;
                    _tmp_23 = _cursor.getInt(_cursorIndexOfOrganic);
                    _tmpOrganic = _tmp_23 != 0;
                    final boolean _tmpPreviouslyFrozen;
                    final int _tmp_24;
                    _tmp_24 = _cursor.getInt(_cursorIndexOfPreviouslyFrozen);
                    _tmpPreviouslyFrozen = _tmp_24 != 0;
                    final boolean _tmpServiceCounter;
                    final int _tmp_25;
                    _tmp_25 = _cursor.getInt(_cursorIndexOfServiceCounter);
                    _tmpServiceCounter = _tmp_25 != 0;
                    final boolean _tmpVarietyMayVary;
                    final int _tmp_26;
                    _tmp_26 = _cursor.getInt(_cursorIndexOfVarietyMayVary);
                    _tmpVarietyMayVary = _tmp_26 != 0;
                    final boolean _tmpAlratoOwnLabel;
                    final int _tmp_27;
                    _tmp_27 = _cursor.getInt(_cursorIndexOfAlratoOwnLabel);
                    _tmpAlratoOwnLabel = _tmp_27 != 0;
                    // The constructor takes the fourteen flags in the same order as the attribute
                    // columns.
                    _tmpAttributes = new CachedAttributesData(_tmpAgeRestriction, _tmpAnalgesic, _tmpColourMayVary, _tmpEssentialRange, _tmpFairtrade, _tmpFreezing, _tmpFrozen, _tmpKosher, _tmpMicrowaveable, _tmpOrganic, _tmpPreviouslyFrozen, _tmpServiceCounter, _tmpVarietyMayVary, _tmpAlratoOwnLabel);
                }
                final CachedContentsData _tmpContents;
                // Contents are rebuilt when any of their fifteen columns, nested ones included,
                // holds a value. A row with only ri_portion_size set, for example, yields contents
                // whose own fields are null, whose nutrients are null and whose reference intakes
                // hold only that portion size.
                if (_cursor.isNull(_cursorIndexOfCookingInstructions) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfIngredientsNote) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfMarketingDescBop) && _cursor.isNull(_cursorIndexOfBrandedUsageInstr) && _cursor.isNull(_cursorIndexOfOrigins) && _cursor.isNull(_cursorIndexOfStatements) && _cursor.isNull(_cursorIndexOfNutrientsData) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader) && _cursor.isNull(_cursorIndexOfRiItems) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize)) {
                    _tmpContents = null;
                } else {
                    final List<CachedCookingData> _tmpCookingInstructions;
                    final String _tmp_28;
                    if (_cursor.isNull(_cursorIndexOfCookingInstructions)) {
                        _tmp_28 = null;
                    } else {
                        _tmp_28 = _cursor.getString(_cursorIndexOfCookingInstructions);
                    }
                    _tmpCookingInstructions = __roomConverters.jsonToCookingData(_tmp_28);
                    final String _tmpIngredients;
                    if (_cursor.isNull(_cursorIndexOfIngredients)) {
                        _tmpIngredients = null;
                    } else {
                        _tmpIngredients = _cursor.getString(_cursorIndexOfIngredients);
                    }
                    final String _tmpIngredientsNote;
                    if (_cursor.isNull(_cursorIndexOfIngredientsNote)) {
                        _tmpIngredientsNote = null;
                    } else {
                        _tmpIngredientsNote = _cursor.getString(_cursorIndexOfIngredientsNote);
                    }
                    final String _tmpName_1;
                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                        _tmpName_1 = null;
                    } else {
                        _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                    }
                    final String _tmpMarketingDescBop;
                    if (_cursor.isNull(_cursorIndexOfMarketingDescBop)) {
                        _tmpMarketingDescBop = null;
                    } else {
                        _tmpMarketingDescBop = _cursor.getString(_cursorIndexOfMarketingDescBop);
                    }
                    final String _tmpBrandedUsageInstr;
                    if (_cursor.isNull(_cursorIndexOfBrandedUsageInstr)) {
                        _tmpBrandedUsageInstr = null;
                    } else {
                        _tmpBrandedUsageInstr = _cursor.getString(_cursorIndexOfBrandedUsageInstr);
                    }
                    final List<CachedOriginData> _tmpOrigins;
                    final String _tmp_29;
                    if (_cursor.isNull(_cursorIndexOfOrigins)) {
                        _tmp_29 = null;
                    } else {
                        _tmp_29 = _cursor.getString(_cursorIndexOfOrigins);
                    }
                    _tmpOrigins = __roomConverters.jsonToOriginData(_tmp_29);
                    final List<CachedStatementData> _tmpStatements;
                    final String _tmp_30;
                    if (_cursor.isNull(_cursorIndexOfStatements)) {
                        _tmp_30 = null;
                    } else {
                        _tmp_30 = _cursor.getString(_cursorIndexOfStatements);
                    }
                    _tmpStatements = __roomConverters.jsonToStatementData(_tmp_30);
                    final CachedNutrients _tmpNutrients;
                    // Nested nutrients follow the same rule inside contents: four NULL columns
                    // give null nutrients, and any single value gives an object.
                    if (_cursor.isNull(_cursorIndexOfNutrientsData) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader)) {
                        _tmpNutrients = null;
                    } else {
                        final List<CachedNutrientsData> _tmpNutrientsData;
                        final String _tmp_31;
                        if (_cursor.isNull(_cursorIndexOfNutrientsData)) {
                            _tmp_31 = null;
                        } else {
                            _tmp_31 = _cursor.getString(_cursorIndexOfNutrientsData);
                        }
                        _tmpNutrientsData = __roomConverters.jsonToNutrientsData(_tmp_31);
                        final String _tmpPer100gHeader;
                        if (_cursor.isNull(_cursorIndexOfPer100gHeader)) {
                            _tmpPer100gHeader = null;
                        } else {
                            _tmpPer100gHeader = _cursor.getString(_cursorIndexOfPer100gHeader);
                        }
                        final String _tmpPerServingHeader;
                        if (_cursor.isNull(_cursorIndexOfPerServingHeader)) {
                            _tmpPerServingHeader = null;
                        } else {
                            _tmpPerServingHeader = _cursor.getString(_cursorIndexOfPerServingHeader);
                        }
                        final String _tmpRdaHeader;
                        if (_cursor.isNull(_cursorIndexOfRdaHeader)) {
                            _tmpRdaHeader = null;
                        } else {
                            _tmpRdaHeader = _cursor.getString(_cursorIndexOfRdaHeader);
                        }
                        _tmpNutrients = new CachedNutrients(_tmpNutrientsData, _tmpPer100gHeader, _tmpPerServingHeader, _tmpRdaHeader);
                    }
                    final CachedRiData _tmpReferenceIntakes;
                    // Reference intakes are rebuilt when any of their three columns holds a value.
                    // The items list still passes through the converter even when its own column
                    // is NULL.
                    if (_cursor.isNull(_cursorIndexOfRiItems) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize)) {
                        _tmpReferenceIntakes = null;
                    } else {
                        final List<CachedRiDataItem> _tmpRiItems;
                        final String _tmp_32;
                        if (_cursor.isNull(_cursorIndexOfRiItems)) {
                            _tmp_32 = null;
                        } else {
                            _tmp_32 = _cursor.getString(_cursorIndexOfRiItems);
                        }
                        _tmpRiItems = __roomConverters.jsonToRiDataItems(_tmp_32);
                        final String _tmpRiPortionHeader;
                        if (_cursor.isNull(_cursorIndexOfRiPortionHeader)) {
                            _tmpRiPortionHeader = null;
                        } else {
                            _tmpRiPortionHeader = _cursor.getString(_cursorIndexOfRiPortionHeader);
                        }
                        final String _tmpRiPortionSize;
                        if (_cursor.isNull(_cursorIndexOfRiPortionSize)) {
                            _tmpRiPortionSize = null;
                        } else {
                            _tmpRiPortionSize = _cursor.getString(_cursorIndexOfRiPortionSize);
                        }
                        _tmpReferenceIntakes = new CachedRiData(_tmpRiItems, _tmpRiPortionHeader, _tmpRiPortionSize);
                    }
                    // The constructor argument order differs from the column order: nutrients come
                    // before origins, and reference intakes before statements. Arguments must
                    // therefore match the constructor's positions, not the columns'.
                    _tmpContents = new CachedContentsData(_tmpCookingInstructions, _tmpIngredients, _tmpIngredientsNote, _tmpName_1, _tmpMarketingDescBop, _tmpBrandedUsageInstr, _tmpNutrients, _tmpOrigins, _tmpReferenceIntakes, _tmpStatements);
                }
                final CachedProductImageUrls _tmpProductImageUrls;
                // Image URLs are null only when all four size columns are NULL. A single stored
                // size gives an object whose other three URLs are null.
                if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLarge) && _cursor.isNull(_cursorIndexOfExtraLarge)) {
                    _tmpProductImageUrls = null;
                } else {
                    final String _tmpSmall;
                    if (_cursor.isNull(_cursorIndexOfSmall)) {
                        _tmpSmall = null;
                    } else {
                        _tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                    }
                    final String _tmpMedium;
                    if (_cursor.isNull(_cursorIndexOfMedium)) {
                        _tmpMedium = null;
                    } else {
                        _tmpMedium = _cursor.getString(_cursorIndexOfMedium);
                    }
                    final String _tmpLarge;
                    if (_cursor.isNull(_cursorIndexOfLarge)) {
                        _tmpLarge = null;
                    } else {
                        _tmpLarge = _cursor.getString(_cursorIndexOfLarge);
                    }
                    final String _tmpExtraLarge;
                    if (_cursor.isNull(_cursorIndexOfExtraLarge)) {
                        _tmpExtraLarge = null;
                    } else {
                        _tmpExtraLarge = _cursor.getString(_cursorIndexOfExtraLarge);
                    }
                    _tmpProductImageUrls = new CachedProductImageUrls(_tmpSmall, _tmpMedium, _tmpLarge, _tmpExtraLarge);
                }
                final CachedServings _tmpServings;
                // Servings are null only if both columns are NULL. If just one is set, the other
                // reads as 0 through getInt; for example, a stored max of 4 with a NULL min gives
                // max 4 and min 0.
                if (_cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfMin)) {
                    _tmpServings = null;
                } else {
                    final int _tmpMax;
                    _tmpMax = _cursor.getInt(_cursorIndexOfMax);
                    final int _tmpMin;
                    _tmpMin = _cursor.getInt(_cursorIndexOfMin);
                    _tmpServings = new CachedServings(_tmpMax, _tmpMin);
                }
                final CachedQuantity _tmpTypicalWeight;
                if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfUom)) {
                    _tmpTypicalWeight = null;
                } else {
                    // The amount is read as a float. A NULL amount with a non-NULL unit therefore
                    // becomes 0.0 in that unit.
                    final float _tmpAmount;
                    _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
                    final CachedMeasureUnits _tmpUom;
                    final String _tmp_33;
                    if (_cursor.isNull(_cursorIndexOfUom)) {
                        _tmp_33 = null;
                    } else {
                        _tmp_33 = _cursor.getString(_cursorIndexOfUom);
                    }
                    _tmpUom = __roomConverters.toMeasureUnits(_tmp_33);
                    _tmpTypicalWeight = new CachedQuantity(_tmpAmount, _tmpUom);
                }
                final CachedAlcoholDetails _tmpAlcoholDetails;
                if (_cursor.isNull(_cursorIndexOfPercentByVolume) && _cursor.isNull(_cursorIndexOfUnitsInBottle)) {
                    _tmpAlcoholDetails = null;
                } else {
                    // Each Double stays null when its own column is NULL, unlike the primitive
                    // amounts elsewhere, which become 0.
                    final Double _tmpPercentByVolume;
                    if (_cursor.isNull(_cursorIndexOfPercentByVolume)) {
                        _tmpPercentByVolume = null;
                    } else {
                        _tmpPercentByVolume = _cursor.getDouble(_cursorIndexOfPercentByVolume);
                    }
                    final Double _tmpUnitsInBottle;
                    if (_cursor.isNull(_cursorIndexOfUnitsInBottle)) {
                        _tmpUnitsInBottle = null;
                    } else {
                        _tmpUnitsInBottle = _cursor.getDouble(_cursorIndexOfUnitsInBottle);
                    }
                    _tmpAlcoholDetails = new CachedAlcoholDetails(_tmpPercentByVolume, _tmpUnitsInBottle);
                }
                final CachedReviews _tmpReviews;
                if (_cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewCount)) {
                    _tmpReviews = null;
                } else {
                    // Reviews are built when either column is set. A row with a stored count but a
                    // NULL rating gives a rating of 0.0.
                    final float _tmpAverageRating;
                    _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
                    final int _tmpReviewCount;
                    _tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
                    _tmpReviews = new CachedReviews(_tmpAverageRating, _tmpReviewCount);
                }
                final CachedPromotion _tmpPromotion;
                // The promotion is null only if all nine of its columns, unit price included, are
                // NULL. A row that stored a promotion through the binders here never takes that
                // branch, because promotion_hidden is then 0 or 1.
                if (_cursor.isNull(_cursorIndexOfPromotionDescription) && _cursor.isNull(_cursorIndexOfPromotionExpiryDate) && _cursor.isNull(_cursorIndexOfPromotionId) && _cursor.isNull(_cursorIndexOfRalteZoPromotion) && _cursor.isNull(_cursorIndexOfPromotionalPricePerUnit) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode)) {
                    _tmpPromotion = null;
                } else {
                    final String _tmpPromotionDescription;
                    if (_cursor.isNull(_cursorIndexOfPromotionDescription)) {
                        _tmpPromotionDescription = null;
                    } else {
                        _tmpPromotionDescription = _cursor.getString(_cursorIndexOfPromotionDescription);
                    }
                    final String _tmpPromotionExpiryDate;
                    if (_cursor.isNull(_cursorIndexOfPromotionExpiryDate)) {
                        _tmpPromotionExpiryDate = null;
                    } else {
                        _tmpPromotionExpiryDate = _cursor.getString(_cursorIndexOfPromotionExpiryDate);
                    }
                    final String _tmpPromotionId;
                    if (_cursor.isNull(_cursorIndexOfPromotionId)) {
                        _tmpPromotionId = null;
                    } else {
                        _tmpPromotionId = _cursor.getString(_cursorIndexOfPromotionId);
                    }
                    final Boolean _tmpRalteZoPromotion;
                    final Integer _tmp_34;
                    if (_cursor.isNull(_cursorIndexOfRalteZoPromotion)) {
                        _tmp_34 = null;
                    } else {
                        _tmp_34 = _cursor.getInt(_cursorIndexOfRalteZoPromotion);
                    }
                    if (_tmp_34 == null) {
                        _tmpRalteZoPromotion = null;
                    } else {
                        _tmpRalteZoPromotion = _tmp_34 != 0;
                    }
                    final String _tmpPromotionalPricePerUnit;
                    if (_cursor.isNull(_cursorIndexOfPromotionalPricePerUnit)) {
                        _tmpPromotionalPricePerUnit = null;
                    } else {
                        _tmpPromotionalPricePerUnit = _cursor.getString(_cursorIndexOfPromotionalPricePerUnit);
                    }
                    final String _tmpPromotionType;
                    if (_cursor.isNull(_cursorIndexOfPromotionType)) {
                        _tmpPromotionType = null;
                    } else {
                        _tmpPromotionType = _cursor.getString(_cursorIndexOfPromotionType);
                    }
                    final boolean _tmpHidden;
                    final int _tmp_35;
                    _tmp_35 = _cursor.getInt(_cursorIndexOfHidden);
                    _tmpHidden = _tmp_35 != 0;
                    final CachedPrice _tmpPromotionUnitPrice;
                    // The unit price inside the promotion is decided by its own two columns, so a
                    // promotion can come back with a null unit price while its other fields are
                    // filled.
                    if (_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode)) {
                        _tmpPromotionUnitPrice = null;
                    } else {
                        final float _tmpAmount_1;
                        _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfAmount_1);
                        final CachedCurrencyCode _tmpCurrencyCode;
                        final String _tmp_36;
                        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                            _tmp_36 = null;
                        } else {
                            _tmp_36 = _cursor.getString(_cursorIndexOfCurrencyCode);
                        }
                        _tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_36);
                        _tmpPromotionUnitPrice = new CachedPrice(_tmpAmount_1, _tmpCurrencyCode);
                    }
                    // The constructor takes the unit price before the price per unit and the type,
                    // unlike the column order, so these arguments are matched by the constructor's
                    // positions.
                    _tmpPromotion = new CachedPromotion(_tmpPromotionDescription, _tmpPromotionExpiryDate, _tmpPromotionId, _tmpRalteZoPromotion, _tmpPromotionUnitPrice, _tmpPromotionalPricePerUnit, _tmpPromotionType, _tmpHidden);
                }
                final CachedCustomerProductDetails _tmpCustomerProductDetails;
                // Customer details depend on one column: NULL gives null, 0 gives a non-favourite
                // object, and any other number gives a favourite.
                if (_cursor.isNull(_cursorIndexOfCustomerFavourite)) {
                    _tmpCustomerProductDetails = null;
                } else {
                    final boolean _tmpCustomerFavourite;
                    final int _tmp_37;
                    _tmp_37 = _cursor.getInt(_cursorIndexOfCustomerFavourite);
                    _tmpCustomerFavourite = _tmp_37 != 0;
                    _tmpCustomerProductDetails = new CachedCustomerProductDetails(_tmpCustomerFavourite);
                }
                final CachedQuantity _tmpDefaultQuantity;
                if (_cursor.isNull(_cursorIndexOfAmount_2) && _cursor.isNull(_cursorIndexOfUom_1)) {
                    _tmpDefaultQuantity = null;
                } else {
                    final float _tmpAmount_2;
                    _tmpAmount_2 = _cursor.getFloat(_cursorIndexOfAmount_2);
                    final CachedMeasureUnits _tmpUom_1;
                    final String _tmp_38;
                    if (_cursor.isNull(_cursorIndexOfUom_1)) {
                        _tmp_38 = null;
                    } else {
                        _tmp_38 = _cursor.getString(_cursorIndexOfUom_1);
                    }
                    _tmpUom_1 = __roomConverters.toMeasureUnits(_tmp_38);
                    _tmpDefaultQuantity = new CachedQuantity(_tmpAmount_2, _tmpUom_1);
                }
                final CachedCurrentSaleUnitPrice _tmpCurrentSaleUnitPrice;
                // The current sale unit price is rebuilt when any of its four columns is set, and
                // each of its two inner objects is then decided by its own pair. A stored price
                // with NULL quantity columns gives an object with a null quantity.
                if (_cursor.isNull(_cursorIndexOfAmount_3) && _cursor.isNull(_cursorIndexOfCurrencyCode_1) && _cursor.isNull(_cursorIndexOfAmount_4) && _cursor.isNull(_cursorIndexOfUom_2)) {
                    _tmpCurrentSaleUnitPrice = null;
                } else {
                    final CachedPrice _tmpPrice;
                    if (_cursor.isNull(_cursorIndexOfAmount_3) && _cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                        _tmpPrice = null;
                    } else {
                        final float _tmpAmount_3;
                        _tmpAmount_3 = _cursor.getFloat(_cursorIndexOfAmount_3);
                        final CachedCurrencyCode _tmpCurrencyCode_1;
                        final String _tmp_39;
                        if (_cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                            _tmp_39 = null;
                        } else {
                            _tmp_39 = _cursor.getString(_cursorIndexOfCurrencyCode_1);
                        }
                        _tmpCurrencyCode_1 = __roomConverters.toCurrencyCode(_tmp_39);
                        _tmpPrice = new CachedPrice(_tmpAmount_3, _tmpCurrencyCode_1);
                    }
                    final CachedQuantity _tmpQuantity;
                    if (_cursor.isNull(_cursorIndexOfAmount_4) && _cursor.isNull(_cursorIndexOfUom_2)) {
                        _tmpQuantity = null;
                    } else {
                        final float _tmpAmount_4;
                        _tmpAmount_4 = _cursor.getFloat(_cursorIndexOfAmount_4);
                        final CachedMeasureUnits _tmpUom_2;
                        final String _tmp_40;
                        if (_cursor.isNull(_cursorIndexOfUom_2)) {
                            _tmp_40 = null;
                        } else {
                            _tmp_40 = _cursor.getString(_cursorIndexOfUom_2);
                        }
                        _tmpUom_2 = __roomConverters.toMeasureUnits(_tmp_40);
                        _tmpQuantity = new CachedQuantity(_tmpAmount_4, _tmpUom_2);
                    }
                    _tmpCurrentSaleUnitPrice = new CachedCurrentSaleUnitPrice(_tmpPrice, _tmpQuantity);
                }
                final CachedPrice _tmpDepositCharge;
                if (_cursor.isNull(_cursorIndexOfAmount_5) && _cursor.isNull(_cursorIndexOfCurrencyCode_2)) {
                    _tmpDepositCharge = null;
                } else {
                    final float _tmpAmount_5;
                    _tmpAmount_5 = _cursor.getFloat(_cursorIndexOfAmount_5);
                    final CachedCurrencyCode _tmpCurrencyCode_2;
                    final String _tmp_41;
                    if (_cursor.isNull(_cursorIndexOfCurrencyCode_2)) {
                        _tmp_41 = null;
                    } else {
                        _tmp_41 = _cursor.getString(_cursorIndexOfCurrencyCode_2);
                    }
                    _tmpCurrencyCode_2 = __roomConverters.toCurrencyCode(_tmp_41);
                    // A deposit charge with a NULL amount but a stored currency reads back as 0.0
                    // in that currency.
                    _tmpDepositCharge = new CachedPrice(_tmpAmount_5, _tmpCurrencyCode_2);
                }
                // The entity constructor interleaves embedded and plain fields: attributes come
                // after product id, and contents and images after brand. A new field must go in at
                // the constructor's position, not at its position in the query.
                _result = new CachedProductDetail(_tmpLineNumber, _tmpProductId, _tmpAttributes, _tmpBrand, _tmpContents, _tmpProductImageUrls, _tmpRestrictionDates, _tmpLeadTime, _tmpName, _tmpPackageContents, _tmpPackaging, _tmpPersistDefault, _tmpProductType, _tmpServings, _tmpSize, _tmpSummary, _tmpTypicalWeight, _tmpAlcoholDetails, _tmpClosureType, _tmpReviews, _tmpPromotion, _tmpPromotions, _tmpCustomerProductDetails, _tmpDefaultQuantity, _tmpDisplayPriceEstimated, _tmpDisplayPriceQualifier, _tmpDisplayPrice, _tmpFormattedWeightRange, _tmpFormattedPriceRange, _tmpCurrentSaleUnitPrice, _tmpUnitsOfMeasure, _tmpDepositCharge, _tmpConflicts, _tmpIsInfoComplete, _tmpIsPersonalisedCake, _tmpMaxPersonalisedMessageLength, _tmpHfss, _tmpMarketingBadges, _tmpProductTags, _tmpProductCookingStatus);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every path, including when
            // building the entity throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every product detail row in one transaction and discards the count. The favourite,
     * trolley item and category tables are left untouched.
     */
    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The acquire and release pairing matches deleteProducts, so this statement is also
        // returned for reuse when the delete fails.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfClear.release(_stmt);
        }
    }

    /**
     * Sets only customer_favourite, as 1 for true and 0 for false, on rows whose line number
     * equals the argument, and leaves the other columns untouched. A line number with no row
     * changes nothing. A null one binds NULL, which equality never matches.
     */
    @Override
    public void updateFavourite(final String lineNumber, final boolean isFavourite) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateFavourite.acquire();
        int _argIndex = 1;
        final int _tmp = isFavourite ? 1 : 0;
        // The flag goes to the first placeholder because the SET clause comes before the WHERE
        // clause in the query text.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (lineNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lineNumber);
        }
        // Binding happens before the transaction starts. The statement is released in the outer
        // finally even if the update throws.
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateFavourite.release(_stmt);
        }
    }

    /**
     * Inserts all categories in one transaction with ignore-on-conflict, so a row already stored
     * under the same key keeps its old values. A failure partway through rolls back the whole
     * list.
     */
    @Override
    public void saveCategories(final List<CachedCategory> categories) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCachedCategory.insert(categories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns a Flow that queries by exact line number when collected and emits a
     * CachedCompleteProductDetails, which joins the detail row with its favourite, trolley item
     * and category rows, or null when no row matches. Room reruns the callable whenever any of the
     * four listed tables changes, so a trolley or favourite change alone also causes a new
     * emission. The query object is bound once and reused by every rerun.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<CachedCompleteProductDetails> getCompleteProductDetailsFlow(
            final String lineNumber) {
        // Exact match with ==, unlike the LIKE used by getProductDetail, so % and _ in the
        // argument are literal characters here and letter case must match.
        final String _sql = "SELECT * FROM CachedProductDetail WHERE product_details_line_number == ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (lineNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lineNumber);
        }
        // true makes each rerun happen inside a transaction. The table names are what Room watches
        // for invalidation, so a table read by the relation helpers but left out of this list
        // would not trigger new emissions.
        return androidx.room.CoroutinesRoom.createFlow(__db, true, new String[]{"CachedFavourite", "CachedTrolleyItem", "CachedCategory", "CachedProductDetail"}, new Callable<CachedCompleteProductDetails>() {
            @Override
            public CachedCompleteProductDetails call() throws Exception {
                // The transaction keeps the main row and the three relation reads consistent with
                // one another. It is marked successful only after the result is built and is ended
                // in the outer finally.
                __db.beginTransaction();
                try {
                    // The cursor is traversed twice below, once to collect keys and once to build
                    // the result. true turns on Room's cursor copy option for this case.
                    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, true, null);
                    try {
                        // These lookups repeat on every rerun because each run opens a new cursor.
                        // The names must match those used by the binders.
                        final int _cursorIndexOfLineNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_line_number");
                        final int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_id");
                        final int _cursorIndexOfBrand = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
                        final int _cursorIndexOfRestrictionDates = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "restriction_dates");
                        final int _cursorIndexOfLeadTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "lead_time");
                        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
                        final int _cursorIndexOfPackageContents = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "package_contents");
                        final int _cursorIndexOfPackaging = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packaging");
                        final int _cursorIndexOfPersistDefault = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "persist_default_flag");
                        final int _cursorIndexOfProductType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                        final int _cursorIndexOfSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                        final int _cursorIndexOfSummary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                        final int _cursorIndexOfClosureType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "closure_type");
                        final int _cursorIndexOfPromotions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotions");
                        final int _cursorIndexOfDisplayPriceEstimated = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_price_estimated");
                        final int _cursorIndexOfDisplayPriceQualifier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_price_qualifier");
                        final int _cursorIndexOfDisplayPrice = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "display_price");
                        final int _cursorIndexOfFormattedWeightRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_weight_range");
                        final int _cursorIndexOfFormattedPriceRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "formatted_price_range");
                        final int _cursorIndexOfUnitsOfMeasure = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "units_of_measure");
                        final int _cursorIndexOfConflicts = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "conflicts");
                        final int _cursorIndexOfIsInfoComplete = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_info_complete");
                        final int _cursorIndexOfIsPersonalisedCake = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_personalised_cake");
                        final int _cursorIndexOfMaxPersonalisedMessageLength = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_details_max_personalised_message_length");
                        final int _cursorIndexOfHfss = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_hfss");
                        final int _cursorIndexOfMarketingBadges = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_badges");
                        final int _cursorIndexOfProductTags = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "product_tags");
                        final int _cursorIndexOfProductCookingStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_status");
                        final int _cursorIndexOfAgeRestriction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "age_restriction");
                        final int _cursorIndexOfAnalgesic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "analgesic");
                        final int _cursorIndexOfColourMayVary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "colour_may_vary");
                        final int _cursorIndexOfEssentialRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "essential_range");
                        final int _cursorIndexOfFairtrade = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "fair_trade");
                        final int _cursorIndexOfFreezing = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "freezing");
                        final int _cursorIndexOfFrozen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "frozen");
                        final int _cursorIndexOfKosher = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "kosher");
                        final int _cursorIndexOfMicrowaveable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "microwaveable");
                        final int _cursorIndexOfOrganic = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "organic");
                        final int _cursorIndexOfPreviouslyFrozen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "previously_frozen");
                        final int _cursorIndexOfServiceCounter = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "service_counter");
                        final int _cursorIndexOfVarietyMayVary = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "variety_may_vary");
                        final int _cursorIndexOfAlratoOwnLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "alrato_own_label");
                        final int _cursorIndexOfCookingInstructions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cooking_instructions");
                        final int _cursorIndexOfIngredients = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
                        final int _cursorIndexOfIngredientsNote = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients_note");
                        final int _cursorIndexOfName_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contents_name");
                        final int _cursorIndexOfMarketingDescBop = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "marketing_desc_bop");
                        final int _cursorIndexOfBrandedUsageInstr = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "branded_usage_instr");
                        final int _cursorIndexOfOrigins = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "origins");
                        final int _cursorIndexOfStatements = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "statements");
                        final int _cursorIndexOfNutrientsData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nutrients_data");
                        final int _cursorIndexOfPer100gHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "per_100g_header");
                        final int _cursorIndexOfPerServingHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "per_serving_header");
                        final int _cursorIndexOfRdaHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rda_header");
                        final int _cursorIndexOfRiItems = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ri_items");
                        final int _cursorIndexOfRiPortionHeader = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_header");
                        final int _cursorIndexOfRiPortionSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ri_portion_size");
                        final int _cursorIndexOfSmall = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_small");
                        final int _cursorIndexOfMedium = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_medium");
                        final int _cursorIndexOfLarge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_large");
                        final int _cursorIndexOfExtraLarge = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_extra_large");
                        final int _cursorIndexOfMax = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serving_max");
                        final int _cursorIndexOfMin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "serving_min");
                        final int _cursorIndexOfAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typical_amount");
                        final int _cursorIndexOfUom = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "typical_uom");
                        final int _cursorIndexOfPercentByVolume = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "percent_by_volume");
                        final int _cursorIndexOfUnitsInBottle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "units_in_bottle");
                        final int _cursorIndexOfAverageRating = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "average_rating");
                        final int _cursorIndexOfReviewCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "review_count");
                        final int _cursorIndexOfPromotionDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_description");
                        final int _cursorIndexOfPromotionExpiryDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_expiry_date");
                        final int _cursorIndexOfPromotionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_id");
                        final int _cursorIndexOfRalteZoPromotion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_my_alrato_promotion");
                        final int _cursorIndexOfPromotionalPricePerUnit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_price_per_unit");
                        final int _cursorIndexOfPromotionType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_promotion_type");
                        final int _cursorIndexOfHidden = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_hidden");
                        final int _cursorIndexOfAmount_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_amount");
                        final int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_currency_code");
                        final int _cursorIndexOfCustomerFavourite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customer_favourite");
                        final int _cursorIndexOfAmount_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_amount");
                        final int _cursorIndexOfUom_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "default_quantity_uom");
                        final int _cursorIndexOfAmount_3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_amount");
                        final int _cursorIndexOfCurrencyCode_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_price_currency_code");
                        final int _cursorIndexOfAmount_4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_amount");
                        final int _cursorIndexOfUom_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "current_sale_unit_quantity_uom");
                        final int _cursorIndexOfAmount_5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_amount");
                        final int _cursorIndexOfCurrencyCode_2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deposit_charge_currency_code");
                        // One map per relation, keyed by line number. The first pass adds keys
                        // only, with null or empty-list values, and the read helpers then replace
                        // those values with rows from their tables.
                        final ArrayMap<String, CachedFavourite> _collectionFavourite = new ArrayMap<String, CachedFavourite>();
                        final ArrayMap<String, CachedTrolleyItem> _collectionTrolleyItems = new ArrayMap<String, CachedTrolleyItem>();
                        final ArrayMap<String, ArrayList<CachedCategory>> _collectionCategories = new ArrayMap<String, ArrayList<CachedCategory>>();
                        // The first pass goes over every returned row. Only the first row feeds
                        // the result, but keys are collected from all of them.
                        while (_cursor.moveToNext()) {
                            final String _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfLineNumber);
                            }
                            if (_tmpKey != null) {
                                // A repeated key is stored once, because put just replaces the
                                // earlier null with another null.
                                _collectionFavourite.put(_tmpKey, null);
                            }
                            final String _tmpKey_1;
                            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfLineNumber);
                            }
                            if (_tmpKey_1 != null) {
                                _collectionTrolleyItems.put(_tmpKey_1, null);
                            }
                            final String _tmpKey_2;
                            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                                _tmpKey_2 = null;
                            } else {
                                _tmpKey_2 = _cursor.getString(_cursorIndexOfLineNumber);
                            }
                            if (_tmpKey_2 != null) {
                                // The containsKey check keeps one list per key, so a second row
                                // with the same line number does not swap the list for a fresh
                                // empty one.
                                if (!_collectionCategories.containsKey(_tmpKey_2)) {
                                    _collectionCategories.put(_tmpKey_2, new ArrayList<CachedCategory>());
                                }
                            }
                        }
                        // Rewinds to before the first row so the cursor can be read again after
                        // the relation queries.
                        _cursor.moveToPosition(-1);
                        // These three calls run nested queries inside the same transaction and
                        // fill the maps in place. Each returns at once when its map is empty, as
                        // it is when no row matched.
                        readFavourites(_collectionFavourite);
                        readTrolleyItems(_collectionTrolleyItems);
                        readCategories(_collectionCategories);
                        final CachedCompleteProductDetails _result;
                        // As in getProductDetail, only the first row becomes the result. Without
                        // rows, the result is null and the relation maps stay empty.
                        if (_cursor.moveToFirst()) {
                            final CachedProductDetail _tmpProductDetails;
                            // The detail is null only when every one of its columns is null
                            if (_cursor.isNull(_cursorIndexOfLineNumber) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfBrand) && _cursor.isNull(_cursorIndexOfRestrictionDates) && _cursor.isNull(_cursorIndexOfLeadTime) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPackageContents) && _cursor.isNull(_cursorIndexOfPackaging) && _cursor.isNull(_cursorIndexOfPersistDefault) && _cursor.isNull(_cursorIndexOfProductType) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfClosureType) && _cursor.isNull(_cursorIndexOfPromotions)
                                    && _cursor.isNull(_cursorIndexOfDisplayPriceEstimated) && _cursor.isNull(_cursorIndexOfDisplayPriceQualifier) && _cursor.isNull(_cursorIndexOfDisplayPrice) && _cursor.isNull(_cursorIndexOfFormattedWeightRange) && _cursor.isNull(_cursorIndexOfFormattedPriceRange) && _cursor.isNull(_cursorIndexOfUnitsOfMeasure) && _cursor.isNull(_cursorIndexOfConflicts) && _cursor.isNull(_cursorIndexOfIsInfoComplete) && _cursor.isNull(_cursorIndexOfIsPersonalisedCake) && _cursor.isNull(_cursorIndexOfMaxPersonalisedMessageLength) && _cursor.isNull(_cursorIndexOfHfss) && _cursor.isNull(_cursorIndexOfMarketingBadges) && _cursor.isNull(_cursorIndexOfProductTags) && _cursor.isNull(_cursorIndexOfProductCookingStatus)
                                    && _cursor.isNull(_cursorIndexOfAgeRestriction) && _cursor.isNull(_cursorIndexOfAnalgesic) && _cursor.isNull(_cursorIndexOfColourMayVary) && _cursor.isNull(_cursorIndexOfEssentialRange) && _cursor.isNull(_cursorIndexOfFairtrade) && _cursor.isNull(_cursorIndexOfFreezing) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfKosher) && _cursor.isNull(_cursorIndexOfMicrowaveable) && _cursor.isNull(_cursorIndexOfOrganic) && _cursor.isNull(_cursorIndexOfPreviouslyFrozen) && _cursor.isNull(_cursorIndexOfServiceCounter) && _cursor.isNull(_cursorIndexOfVarietyMayVary) && _cursor.isNull(_cursorIndexOfAlratoOwnLabel)
                                    && _cursor.isNull(_cursorIndexOfCookingInstructions) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfIngredientsNote) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfMarketingDescBop) && _cursor.isNull(_cursorIndexOfBrandedUsageInstr) && _cursor.isNull(_cursorIndexOfOrigins) && _cursor.isNull(_cursorIndexOfStatements) && _cursor.isNull(_cursorIndexOfNutrientsData) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader) && _cursor.isNull(_cursorIndexOfRiItems) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize)
                                    && _cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLarge) && _cursor.isNull(_cursorIndexOfExtraLarge) && _cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfMin) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfUom) && _cursor.isNull(_cursorIndexOfPercentByVolume) && _cursor.isNull(_cursorIndexOfUnitsInBottle) && _cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewCount)
                                    && _cursor.isNull(_cursorIndexOfPromotionDescription) && _cursor.isNull(_cursorIndexOfPromotionExpiryDate) && _cursor.isNull(_cursorIndexOfPromotionId) && _cursor.isNull(_cursorIndexOfRalteZoPromotion) && _cursor.isNull(_cursorIndexOfPromotionalPricePerUnit) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode) && _cursor.isNull(_cursorIndexOfCustomerFavourite)
                                    && _cursor.isNull(_cursorIndexOfAmount_2) && _cursor.isNull(_cursorIndexOfUom_1) && _cursor.isNull(_cursorIndexOfAmount_3) && _cursor.isNull(_cursorIndexOfCurrencyCode_1) && _cursor.isNull(_cursorIndexOfAmount_4) && _cursor.isNull(_cursorIndexOfUom_2) && _cursor.isNull(_cursorIndexOfAmount_5) && _cursor.isNull(_cursorIndexOfCurrencyCode_2)) {
                                // For rows written by the binders in this class, this branch is
                                // never taken. Columns such as persist_default_flag and
                                // is_info_complete are always bound as numbers there.
                                _tmpProductDetails = null;
                            } else {
                                final String _tmpProductDetails_tmpLineNumber;
                                if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                                    _tmpProductDetails_tmpLineNumber = null;
                                } else {
                                    _tmpProductDetails_tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
                                }
                                final String _tmpProductDetails_tmpProductId;
                                if (_cursor.isNull(_cursorIndexOfProductId)) {
                                    _tmpProductDetails_tmpProductId = null;
                                } else {
                                    _tmpProductDetails_tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                                }
                                final String _tmpProductDetails_tmpBrand;
                                if (_cursor.isNull(_cursorIndexOfBrand)) {
                                    _tmpProductDetails_tmpBrand = null;
                                } else {
                                    _tmpProductDetails_tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                                }
                                final List<CachedRestrictionAvailableDate> _tmpProductDetails_tmpRestrictionDates;
                                final String _tmp;
                                if (_cursor.isNull(_cursorIndexOfRestrictionDates)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getString(_cursorIndexOfRestrictionDates);
                                }
                                // Restriction dates pass through the same JSON converter as on
                                // write, and that converter alone decides how a NULL column
                                // becomes a list.
                                _tmpProductDetails_tmpRestrictionDates = __roomConverters.jsonToRestrictionAvailableDates(_tmp);
                                final Integer _tmpProductDetails_tmpLeadTime;
                                if (_cursor.isNull(_cursorIndexOfLeadTime)) {
                                    _tmpProductDetails_tmpLeadTime = null;
                                } else {
                                    _tmpProductDetails_tmpLeadTime = _cursor.getInt(_cursorIndexOfLeadTime);
                                }
                                final String _tmpProductDetails_tmpName;
                                if (_cursor.isNull(_cursorIndexOfName)) {
                                    _tmpProductDetails_tmpName = null;
                                } else {
                                    _tmpProductDetails_tmpName = _cursor.getString(_cursorIndexOfName);
                                }
                                final List<CachedContentsData> _tmpProductDetails_tmpPackageContents;
                                final String _tmp_1;
                                if (_cursor.isNull(_cursorIndexOfPackageContents)) {
                                    _tmp_1 = null;
                                } else {
                                    _tmp_1 = _cursor.getString(_cursorIndexOfPackageContents);
                                }
                                _tmpProductDetails_tmpPackageContents = __roomConverters.jsonToContentsData(_tmp_1);
                                final List<CachedPackagingData> _tmpProductDetails_tmpPackaging;
                                final String _tmp_2;
                                if (_cursor.isNull(_cursorIndexOfPackaging)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getString(_cursorIndexOfPackaging);
                                }
                                _tmpProductDetails_tmpPackaging = __roomConverters.jsonToPackagingData(_tmp_2);
                                final boolean _tmpProductDetails_tmpPersistDefault;
                                final int _tmp_3;
                                _tmp_3 = _cursor.getInt(_cursorIndexOfPersistDefault);
                                // As in getProductDetail, a primitive flag read from a NULL column
                                // comes back as false.
                                _tmpProductDetails_tmpPersistDefault = _tmp_3 != 0;
                                final CachedProductType _tmpProductDetails_tmpProductType;
                                final String _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfProductType)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getString(_cursorIndexOfProductType);
                                }
                                _tmpProductDetails_tmpProductType = __roomConverters.toProductType(_tmp_4);
                                final String _tmpProductDetails_tmpSize;
                                if (_cursor.isNull(_cursorIndexOfSize)) {
                                    _tmpProductDetails_tmpSize = null;
                                } else {
                                    _tmpProductDetails_tmpSize = _cursor.getString(_cursorIndexOfSize);
                                }
                                final String _tmpProductDetails_tmpSummary;
                                if (_cursor.isNull(_cursorIndexOfSummary)) {
                                    _tmpProductDetails_tmpSummary = null;
                                } else {
                                    _tmpProductDetails_tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                                }
                                final String _tmpProductDetails_tmpClosureType;
                                if (_cursor.isNull(_cursorIndexOfClosureType)) {
                                    _tmpProductDetails_tmpClosureType = null;
                                } else {
                                    _tmpProductDetails_tmpClosureType = _cursor.getString(_cursorIndexOfClosureType);
                                }
                                final List<CachedPromotion> _tmpProductDetails_tmpPromotions;
                                final String _tmp_5;
                                if (_cursor.isNull(_cursorIndexOfPromotions)) {
                                    _tmp_5 = null;
                                } else {
                                    _tmp_5 = _cursor.getString(_cursorIndexOfPromotions);
                                }
                                _tmpProductDetails_tmpPromotions = __roomConverters.jsonToPromotions(_tmp_5);
                                final Boolean _tmpProductDetails_tmpDisplayPriceEstimated;
                                final Integer _tmp_6;
                                if (_cursor.isNull(_cursorIndexOfDisplayPriceEstimated)) {
                                    _tmp_6 = null;
                                } else {
                                    _tmp_6 = _cursor.getInt(_cursorIndexOfDisplayPriceEstimated);
                                }
                                if (_tmp_6 == null) {
                                    _tmpProductDetails_tmpDisplayPriceEstimated = null;
                                } else {
                                    _tmpProductDetails_tmpDisplayPriceEstimated = _tmp_6 != 0;
                                }
                                final String _tmpProductDetails_tmpDisplayPriceQualifier;
                                if (_cursor.isNull(_cursorIndexOfDisplayPriceQualifier)) {
                                    _tmpProductDetails_tmpDisplayPriceQualifier = null;
                                } else {
                                    _tmpProductDetails_tmpDisplayPriceQualifier = _cursor.getString(_cursorIndexOfDisplayPriceQualifier);
                                }
                                final String _tmpProductDetails_tmpDisplayPrice;
                                if (_cursor.isNull(_cursorIndexOfDisplayPrice)) {
                                    _tmpProductDetails_tmpDisplayPrice = null;
                                } else {
                                    _tmpProductDetails_tmpDisplayPrice = _cursor.getString(_cursorIndexOfDisplayPrice);
                                }
                                final String _tmpProductDetails_tmpFormattedWeightRange;
                                if (_cursor.isNull(_cursorIndexOfFormattedWeightRange)) {
                                    _tmpProductDetails_tmpFormattedWeightRange = null;
                                } else {
                                    _tmpProductDetails_tmpFormattedWeightRange = _cursor.getString(_cursorIndexOfFormattedWeightRange);
                                }
                                final String _tmpProductDetails_tmpFormattedPriceRange;
                                if (_cursor.isNull(_cursorIndexOfFormattedPriceRange)) {
                                    _tmpProductDetails_tmpFormattedPriceRange = null;
                                } else {
                                    _tmpProductDetails_tmpFormattedPriceRange = _cursor.getString(_cursorIndexOfFormattedPriceRange);
                                }
                                final List<String> _tmpProductDetails_tmpUnitsOfMeasure;
                                final String _tmp_7;
                                if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
                                    _tmp_7 = null;
                                } else {
                                    _tmp_7 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
                                }
                                _tmpProductDetails_tmpUnitsOfMeasure = __roomConverters.jsonToStringList(_tmp_7);
                                final List<CachedConflict> _tmpProductDetails_tmpConflicts;
                                final String _tmp_8;
                                if (_cursor.isNull(_cursorIndexOfConflicts)) {
                                    _tmp_8 = null;
                                } else {
                                    _tmp_8 = _cursor.getString(_cursorIndexOfConflicts);
                                }
                                _tmpProductDetails_tmpConflicts = __roomConverters.jsonToConflicts(_tmp_8);
                                final boolean _tmpProductDetails_tmpIsInfoComplete;
                                final int _tmp_9;
                                _tmp_9 = _cursor.getInt(_cursorIndexOfIsInfoComplete);
                                _tmpProductDetails_tmpIsInfoComplete = _tmp_9 != 0;
                                final boolean _tmpProductDetails_tmpIsPersonalisedCake;
                                final int _tmp_10;
                                _tmp_10 = _cursor.getInt(_cursorIndexOfIsPersonalisedCake);
                                _tmpProductDetails_tmpIsPersonalisedCake = _tmp_10 != 0;
                                final int _tmpProductDetails_tmpMaxPersonalisedMessageLength;
                                // The message length has no NULL check, so a NULL column here
                                // gives 0.
                                _tmpProductDetails_tmpMaxPersonalisedMessageLength = _cursor.getInt(_cursorIndexOfMaxPersonalisedMessageLength);
                                final boolean _tmpProductDetails_tmpHfss;
                                final int _tmp_11;
                                _tmp_11 = _cursor.getInt(_cursorIndexOfHfss);
                                _tmpProductDetails_tmpHfss = _tmp_11 != 0;
                                final List<String> _tmpProductDetails_tmpMarketingBadges;
                                final String _tmp_12;
                                if (_cursor.isNull(_cursorIndexOfMarketingBadges)) {
                                    _tmp_12 = null;
                                } else {
                                    _tmp_12 = _cursor.getString(_cursorIndexOfMarketingBadges);
                                }
                                _tmpProductDetails_tmpMarketingBadges = __roomConverters.jsonToStringList(_tmp_12);
                                final List<CachedProductTag> _tmpProductDetails_tmpProductTags;
                                final String _tmp_13;
                                if (_cursor.isNull(_cursorIndexOfProductTags)) {
                                    _tmp_13 = null;
                                } else {
                                    _tmp_13 = _cursor.getString(_cursorIndexOfProductTags);
                                }
                                _tmpProductDetails_tmpProductTags = __roomConverters.jsonToProductTags(_tmp_13);
                                final String _tmpProductDetails_tmpProductCookingStatus;
                                if (_cursor.isNull(_cursorIndexOfProductCookingStatus)) {
                                    _tmpProductDetails_tmpProductCookingStatus = null;
                                } else {
                                    _tmpProductDetails_tmpProductCookingStatus = _cursor.getString(_cursorIndexOfProductCookingStatus);
                                }
                                final CachedAttributesData _tmpProductDetails_tmpAttributes;
                                // The attribute group follows the same rule as elsewhere: all
                                // fourteen columns NULL gives null, and otherwise every flag reads
                                // 0 as false, NULL included.
                                if (_cursor.isNull(_cursorIndexOfAgeRestriction) && _cursor.isNull(_cursorIndexOfAnalgesic) && _cursor.isNull(_cursorIndexOfColourMayVary) && _cursor.isNull(_cursorIndexOfEssentialRange) && _cursor.isNull(_cursorIndexOfFairtrade) && _cursor.isNull(_cursorIndexOfFreezing) && _cursor.isNull(_cursorIndexOfFrozen) && _cursor.isNull(_cursorIndexOfKosher) && _cursor.isNull(_cursorIndexOfMicrowaveable) && _cursor.isNull(_cursorIndexOfOrganic) && _cursor.isNull(_cursorIndexOfPreviouslyFrozen) && _cursor.isNull(_cursorIndexOfServiceCounter) && _cursor.isNull(_cursorIndexOfVarietyMayVary) && _cursor.isNull(_cursorIndexOfAlratoOwnLabel)) {
                                    _tmpProductDetails_tmpAttributes = null;
                                } else {
                                    final boolean _tmpProductDetails_tmpAgeRestriction;
                                    final int _tmp_14;
                                    _tmp_14 = _cursor.getInt(_cursorIndexOfAgeRestriction);
                                    _tmpProductDetails_tmpAgeRestriction = _tmp_14 != 0;
                                    final boolean _tmpProductDetails_tmpAnalgesic;
                                    final int _tmp_15;
                                    _tmp_15 = _cursor.getInt(_cursorIndexOfAnalgesic);
                                    _tmpProductDetails_tmpAnalgesic = _tmp_15 != 0;
                                    final boolean _tmpProductDetails_tmpColourMayVary;
                                    final int _tmp_16;
                                    _tmp_16 = _cursor.getInt(_cursorIndexOfColourMayVary);
                                    _tmpProductDetails_tmpColourMayVary = _tmp_16 != 0;
                                    final boolean _tmpProductDetails_tmpEssentialRange;
                                    final int _tmp_17;
                                    _tmp_17 = _cursor.getInt(_cursorIndexOfEssentialRange);
                                    _tmpProductDetails_tmpEssentialRange = _tmp_17 != 0;
                                    final boolean _tmpProductDetails_tmpFairtrade;
                                    final int _tmp_18;
                                    _tmp_18 = _cursor.getInt(_cursorIndexOfFairtrade);
                                    _tmpProductDetails_tmpFairtrade = _tmp_18 != 0;
                                    final boolean _tmpProductDetails_tmpFreezing;
                                    final int _tmp_19;
                                    _tmp_19 = _cursor.getInt(_cursorIndexOfFreezing);
                                    _tmpProductDetails_tmpFreezing = _tmp_19 != 0;
                                    final boolean _tmpProductDetails_tmpFrozen;
                                    final int _tmp_20;
                                    _tmp_20 = _cursor.getInt(_cursorIndexOfFrozen);
                                    _tmpProductDetails_tmpFrozen = _tmp_20 != 0;
                                    final boolean _tmpProductDetails_tmpKosher;
                                    final int _tmp_21;
                                    _tmp_21 = _cursor.getInt(_cursorIndexOfKosher);
                                    _tmpProductDetails_tmpKosher = _tmp_21 != 0;
                                    final boolean _tmpProductDetails_tmpMicrowaveable;
                                    final int _tmp_22;
                                    _tmp_22 = _cursor.getInt(_cursorIndexOfMicrowaveable);
                                    _tmpProductDetails_tmpMicrowaveable = _tmp_22 != 0;
                                    final boolean _tmpProductDetails_tmpOrganic;
                                    final int _tmp_23;
                                    _tmp_23 = _cursor.getInt(_cursorIndexOfOrganic);
                                    _tmpProductDetails_tmpOrganic = _tmp_23 != 0;
                                    final boolean _tmpProductDetails_tmpPreviouslyFrozen;
                                    final int _tmp_24;
                                    _tmp_24 = _cursor.getInt(_cursorIndexOfPreviouslyFrozen);
                                    _tmpProductDetails_tmpPreviouslyFrozen = _tmp_24 != 0;
                                    final boolean _tmpProductDetails_tmpServiceCounter;
                                    final int _tmp_25;
                                    _tmp_25 = _cursor.getInt(_cursorIndexOfServiceCounter);
                                    _tmpProductDetails_tmpServiceCounter = _tmp_25 != 0;
                                    final boolean _tmpProductDetails_tmpVarietyMayVary;
                                    final int _tmp_26;
                                    _tmp_26 = _cursor.getInt(_cursorIndexOfVarietyMayVary);
                                    _tmpProductDetails_tmpVarietyMayVary = _tmp_26 != 0;
                                    final boolean _tmpProductDetails_tmpAlratoOwnLabel;
                                    final int _tmp_27;
                                    _tmp_27 = _cursor.getInt(_cursorIndexOfAlratoOwnLabel);
                                    _tmpProductDetails_tmpAlratoOwnLabel = _tmp_27 != 0;
                                    _tmpProductDetails_tmpAttributes = new CachedAttributesData(_tmpProductDetails_tmpAgeRestriction, _tmpProductDetails_tmpAnalgesic, _tmpProductDetails_tmpColourMayVary, _tmpProductDetails_tmpEssentialRange, _tmpProductDetails_tmpFairtrade, _tmpProductDetails_tmpFreezing, _tmpProductDetails_tmpFrozen, _tmpProductDetails_tmpKosher, _tmpProductDetails_tmpMicrowaveable, _tmpProductDetails_tmpOrganic, _tmpProductDetails_tmpPreviouslyFrozen, _tmpProductDetails_tmpServiceCounter, _tmpProductDetails_tmpVarietyMayVary, _tmpProductDetails_tmpAlratoOwnLabel);
                                }
                                final CachedContentsData _tmpProductDetails_tmpContents;
                                // Contents use the fifteen-column rule, nested nutrients and
                                // reference intakes included, so a single filled nutrients header
                                // is enough to build a contents object.
                                if (_cursor.isNull(_cursorIndexOfCookingInstructions) && _cursor.isNull(_cursorIndexOfIngredients) && _cursor.isNull(_cursorIndexOfIngredientsNote) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfMarketingDescBop) && _cursor.isNull(_cursorIndexOfBrandedUsageInstr) && _cursor.isNull(_cursorIndexOfOrigins) && _cursor.isNull(_cursorIndexOfStatements) && _cursor.isNull(_cursorIndexOfNutrientsData) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader) && _cursor.isNull(_cursorIndexOfRiItems) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize)) {
                                    _tmpProductDetails_tmpContents = null;
                                } else {
                                    final List<CachedCookingData> _tmpProductDetails_tmpContents_tmpCookingInstructions;
                                    final String _tmp_28;
                                    if (_cursor.isNull(_cursorIndexOfCookingInstructions)) {
                                        _tmp_28 = null;
                                    } else {
                                        _tmp_28 = _cursor.getString(_cursorIndexOfCookingInstructions);
                                    }
                                    _tmpProductDetails_tmpContents_tmpCookingInstructions = __roomConverters.jsonToCookingData(_tmp_28);
                                    final String _tmpProductDetails_tmpContents_tmpIngredients;
                                    if (_cursor.isNull(_cursorIndexOfIngredients)) {
                                        _tmpProductDetails_tmpContents_tmpIngredients = null;
                                    } else {
                                        _tmpProductDetails_tmpContents_tmpIngredients = _cursor.getString(_cursorIndexOfIngredients);
                                    }
                                    final String _tmpProductDetails_tmpContents_tmpIngredientsNote;
                                    if (_cursor.isNull(_cursorIndexOfIngredientsNote)) {
                                        _tmpProductDetails_tmpContents_tmpIngredientsNote = null;
                                    } else {
                                        _tmpProductDetails_tmpContents_tmpIngredientsNote = _cursor.getString(_cursorIndexOfIngredientsNote);
                                    }
                                    final String _tmpProductDetails_tmpContents_tmpName;
                                    if (_cursor.isNull(_cursorIndexOfName_1)) {
                                        _tmpProductDetails_tmpContents_tmpName = null;
                                    } else {
                                        _tmpProductDetails_tmpContents_tmpName = _cursor.getString(_cursorIndexOfName_1);
                                    }
                                    final String _tmpProductDetails_tmpContents_tmpMarketingDescBop;
                                    if (_cursor.isNull(_cursorIndexOfMarketingDescBop)) {
                                        _tmpProductDetails_tmpContents_tmpMarketingDescBop = null;
                                    } else {
                                        _tmpProductDetails_tmpContents_tmpMarketingDescBop = _cursor.getString(_cursorIndexOfMarketingDescBop);
                                    }
                                    final String _tmpProductDetails_tmpContents_tmpBrandedUsageInstr;
                                    if (_cursor.isNull(_cursorIndexOfBrandedUsageInstr)) {
                                        _tmpProductDetails_tmpContents_tmpBrandedUsageInstr = null;
                                    } else {
                                        _tmpProductDetails_tmpContents_tmpBrandedUsageInstr = _cursor.getString(_cursorIndexOfBrandedUsageInstr);
                                    }
                                    final List<CachedOriginData> _tmpProductDetails_tmpContents_tmpOrigins;
                                    final String _tmp_29;
                                    if (_cursor.isNull(_cursorIndexOfOrigins)) {
                                        _tmp_29 = null;
                                    } else {
                                        _tmp_29 = _cursor.getString(_cursorIndexOfOrigins);
                                    }
                                    _tmpProductDetails_tmpContents_tmpOrigins = __roomConverters.jsonToOriginData(_tmp_29);
                                    final List<CachedStatementData> _tmpProductDetails_tmpContents_tmpStatements;
                                    final String _tmp_30;
                                    if (_cursor.isNull(_cursorIndexOfStatements)) {
                                        _tmp_30 = null;
                                    } else {
                                        _tmp_30 = _cursor.getString(_cursorIndexOfStatements);
                                    }
                                    _tmpProductDetails_tmpContents_tmpStatements = __roomConverters.jsonToStatementData(_tmp_30);
                                    final CachedNutrients _tmpProductDetails_tmpContents_tmpNutrients;
                                    if (_cursor.isNull(_cursorIndexOfNutrientsData) && _cursor.isNull(_cursorIndexOfPer100gHeader) && _cursor.isNull(_cursorIndexOfPerServingHeader) && _cursor.isNull(_cursorIndexOfRdaHeader)) {
                                        _tmpProductDetails_tmpContents_tmpNutrients = null;
                                    } else {
                                        final List<CachedNutrientsData> _tmpProductDetails_tmpContents_tmpNutrients_tmpNutrientsData;
                                        final String _tmp_31;
                                        if (_cursor.isNull(_cursorIndexOfNutrientsData)) {
                                            _tmp_31 = null;
                                        } else {
                                            _tmp_31 = _cursor.getString(_cursorIndexOfNutrientsData);
                                        }
                                        _tmpProductDetails_tmpContents_tmpNutrients_tmpNutrientsData = __roomConverters.jsonToNutrientsData(_tmp_31);
                                        final String _tmpProductDetails_tmpContents_tmpNutrients_tmpPer100gHeader;
                                        if (_cursor.isNull(_cursorIndexOfPer100gHeader)) {
                                            _tmpProductDetails_tmpContents_tmpNutrients_tmpPer100gHeader = null;
                                        } else {
                                            _tmpProductDetails_tmpContents_tmpNutrients_tmpPer100gHeader = _cursor.getString(_cursorIndexOfPer100gHeader);
                                        }
                                        final String _tmpProductDetails_tmpContents_tmpNutrients_tmpPerServingHeader;
                                        if (_cursor.isNull(_cursorIndexOfPerServingHeader)) {
                                            _tmpProductDetails_tmpContents_tmpNutrients_tmpPerServingHeader = null;
                                        } else {
                                            _tmpProductDetails_tmpContents_tmpNutrients_tmpPerServingHeader = _cursor.getString(_cursorIndexOfPerServingHeader);
                                        }
                                        final String _tmpProductDetails_tmpContents_tmpNutrients_tmpRdaHeader;
                                        if (_cursor.isNull(_cursorIndexOfRdaHeader)) {
                                            _tmpProductDetails_tmpContents_tmpNutrients_tmpRdaHeader = null;
                                        } else {
                                            _tmpProductDetails_tmpContents_tmpNutrients_tmpRdaHeader = _cursor.getString(_cursorIndexOfRdaHeader);
                                        }
                                        _tmpProductDetails_tmpContents_tmpNutrients = new CachedNutrients(_tmpProductDetails_tmpContents_tmpNutrients_tmpNutrientsData, _tmpProductDetails_tmpContents_tmpNutrients_tmpPer100gHeader, _tmpProductDetails_tmpContents_tmpNutrients_tmpPerServingHeader, _tmpProductDetails_tmpContents_tmpNutrients_tmpRdaHeader);
                                    }
                                    final CachedRiData _tmpProductDetails_tmpContents_tmpReferenceIntakes;
                                    if (_cursor.isNull(_cursorIndexOfRiItems) && _cursor.isNull(_cursorIndexOfRiPortionHeader) && _cursor.isNull(_cursorIndexOfRiPortionSize)) {
                                        _tmpProductDetails_tmpContents_tmpReferenceIntakes = null;
                                    } else {
                                        final List<CachedRiDataItem> _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiItems;
                                        final String _tmp_32;
                                        if (_cursor.isNull(_cursorIndexOfRiItems)) {
                                            _tmp_32 = null;
                                        } else {
                                            _tmp_32 = _cursor.getString(_cursorIndexOfRiItems);
                                        }
                                        _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiItems = __roomConverters.jsonToRiDataItems(_tmp_32);
                                        final String _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiPortionHeader;
                                        if (_cursor.isNull(_cursorIndexOfRiPortionHeader)) {
                                            _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiPortionHeader = null;
                                        } else {
                                            _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiPortionHeader = _cursor.getString(_cursorIndexOfRiPortionHeader);
                                        }
                                        final String _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiPortionSize;
                                        if (_cursor.isNull(_cursorIndexOfRiPortionSize)) {
                                            _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiPortionSize = null;
                                        } else {
                                            _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiPortionSize = _cursor.getString(_cursorIndexOfRiPortionSize);
                                        }
                                        _tmpProductDetails_tmpContents_tmpReferenceIntakes = new CachedRiData(_tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiItems, _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiPortionHeader, _tmpProductDetails_tmpContents_tmpReferenceIntakes_tmpRiPortionSize);
                                    }
                                    // The arguments follow the constructor's order, in which
                                    // nutrients sit before origins and reference intakes before
                                    // statements.
                                    _tmpProductDetails_tmpContents = new CachedContentsData(_tmpProductDetails_tmpContents_tmpCookingInstructions, _tmpProductDetails_tmpContents_tmpIngredients, _tmpProductDetails_tmpContents_tmpIngredientsNote, _tmpProductDetails_tmpContents_tmpName, _tmpProductDetails_tmpContents_tmpMarketingDescBop, _tmpProductDetails_tmpContents_tmpBrandedUsageInstr, _tmpProductDetails_tmpContents_tmpNutrients, _tmpProductDetails_tmpContents_tmpOrigins, _tmpProductDetails_tmpContents_tmpReferenceIntakes, _tmpProductDetails_tmpContents_tmpStatements);
                                }
                                final CachedProductImageUrls _tmpProductDetails_tmpProductImageUrls;
                                if (_cursor.isNull(_cursorIndexOfSmall) && _cursor.isNull(_cursorIndexOfMedium) && _cursor.isNull(_cursorIndexOfLarge) && _cursor.isNull(_cursorIndexOfExtraLarge)) {
                                    _tmpProductDetails_tmpProductImageUrls = null;
                                } else {
                                    final String _tmpProductDetails_tmpProductImageUrls_tmpSmall;
                                    if (_cursor.isNull(_cursorIndexOfSmall)) {
                                        _tmpProductDetails_tmpProductImageUrls_tmpSmall = null;
                                    } else {
                                        _tmpProductDetails_tmpProductImageUrls_tmpSmall = _cursor.getString(_cursorIndexOfSmall);
                                    }
                                    final String _tmpProductDetails_tmpProductImageUrls_tmpMedium;
                                    if (_cursor.isNull(_cursorIndexOfMedium)) {
                                        _tmpProductDetails_tmpProductImageUrls_tmpMedium = null;
                                    } else {
                                        _tmpProductDetails_tmpProductImageUrls_tmpMedium = _cursor.getString(_cursorIndexOfMedium);
                                    }
                                    final String _tmpProductDetails_tmpProductImageUrls_tmpLarge;
                                    if (_cursor.isNull(_cursorIndexOfLarge)) {
                                        _tmpProductDetails_tmpProductImageUrls_tmpLarge = null;
                                    } else {
                                        _tmpProductDetails_tmpProductImageUrls_tmpLarge = _cursor.getString(_cursorIndexOfLarge);
                                    }
                                    final String _tmpProductDetails_tmpProductImageUrls_tmpExtraLarge;
                                    if (_cursor.isNull(_cursorIndexOfExtraLarge)) {
                                        _tmpProductDetails_tmpProductImageUrls_tmpExtraLarge = null;
                                    } else {
                                        _tmpProductDetails_tmpProductImageUrls_tmpExtraLarge = _cursor.getString(_cursorIndexOfExtraLarge);
                                    }
                                    _tmpProductDetails_tmpProductImageUrls = new CachedProductImageUrls(_tmpProductDetails_tmpProductImageUrls_tmpSmall, _tmpProductDetails_tmpProductImageUrls_tmpMedium, _tmpProductDetails_tmpProductImageUrls_tmpLarge, _tmpProductDetails_tmpProductImageUrls_tmpExtraLarge);
                                }
                                final CachedServings _tmpProductDetails_tmpServings;
                                if (_cursor.isNull(_cursorIndexOfMax) && _cursor.isNull(_cursorIndexOfMin)) {
                                    _tmpProductDetails_tmpServings = null;
                                } else {
                                    final int _tmpProductDetails_tmpServings_tmpMax;
                                    _tmpProductDetails_tmpServings_tmpMax = _cursor.getInt(_cursorIndexOfMax);
                                    final int _tmpProductDetails_tmpServings_tmpMin;
                                    _tmpProductDetails_tmpServings_tmpMin = _cursor.getInt(_cursorIndexOfMin);
                                    _tmpProductDetails_tmpServings = new CachedServings(_tmpProductDetails_tmpServings_tmpMax, _tmpProductDetails_tmpServings_tmpMin);
                                }
                                final CachedQuantity _tmpProductDetails_tmpTypicalWeight;
                                // Typical weight with only a unit stored reads back as amount 0.0
                                // in that unit, matching the single-row reader.
                                if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfUom)) {
                                    _tmpProductDetails_tmpTypicalWeight = null;
                                } else {
                                    final float _tmpProductDetails_tmpTypicalWeight_tmpAmount;
                                    _tmpProductDetails_tmpTypicalWeight_tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
                                    final CachedMeasureUnits _tmpProductDetails_tmpTypicalWeight_tmpUom;
                                    final String _tmp_33;
                                    if (_cursor.isNull(_cursorIndexOfUom)) {
                                        _tmp_33 = null;
                                    } else {
                                        _tmp_33 = _cursor.getString(_cursorIndexOfUom);
                                    }
                                    _tmpProductDetails_tmpTypicalWeight_tmpUom = __roomConverters.toMeasureUnits(_tmp_33);
                                    _tmpProductDetails_tmpTypicalWeight = new CachedQuantity(_tmpProductDetails_tmpTypicalWeight_tmpAmount, _tmpProductDetails_tmpTypicalWeight_tmpUom);
                                }
                                final CachedAlcoholDetails _tmpProductDetails_tmpAlcoholDetails;
                                if (_cursor.isNull(_cursorIndexOfPercentByVolume) && _cursor.isNull(_cursorIndexOfUnitsInBottle)) {
                                    _tmpProductDetails_tmpAlcoholDetails = null;
                                } else {
                                    final Double _tmpProductDetails_tmpAlcoholDetails_tmpPercentByVolume;
                                    if (_cursor.isNull(_cursorIndexOfPercentByVolume)) {
                                        _tmpProductDetails_tmpAlcoholDetails_tmpPercentByVolume = null;
                                    } else {
                                        _tmpProductDetails_tmpAlcoholDetails_tmpPercentByVolume = _cursor.getDouble(_cursorIndexOfPercentByVolume);
                                    }
                                    final Double _tmpProductDetails_tmpAlcoholDetails_tmpUnitsInBottle;
                                    if (_cursor.isNull(_cursorIndexOfUnitsInBottle)) {
                                        _tmpProductDetails_tmpAlcoholDetails_tmpUnitsInBottle = null;
                                    } else {
                                        _tmpProductDetails_tmpAlcoholDetails_tmpUnitsInBottle = _cursor.getDouble(_cursorIndexOfUnitsInBottle);
                                    }
                                    _tmpProductDetails_tmpAlcoholDetails = new CachedAlcoholDetails(_tmpProductDetails_tmpAlcoholDetails_tmpPercentByVolume, _tmpProductDetails_tmpAlcoholDetails_tmpUnitsInBottle);
                                }
                                final CachedReviews _tmpProductDetails_tmpReviews;
                                if (_cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewCount)) {
                                    _tmpProductDetails_tmpReviews = null;
                                } else {
                                    final float _tmpProductDetails_tmpReviews_tmpAverageRating;
                                    _tmpProductDetails_tmpReviews_tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
                                    final int _tmpProductDetails_tmpReviews_tmpReviewCount;
                                    _tmpProductDetails_tmpReviews_tmpReviewCount = _cursor.getInt(_cursorIndexOfReviewCount);
                                    _tmpProductDetails_tmpReviews = new CachedReviews(_tmpProductDetails_tmpReviews_tmpAverageRating, _tmpProductDetails_tmpReviews_tmpReviewCount);
                                }
                                final CachedPromotion _tmpProductDetails_tmpPromotion;
                                // The promotion reads back as present whenever promotion_hidden
                                // holds 0 or 1, which the binders write whenever a promotion
                                // exists.
                                if (_cursor.isNull(_cursorIndexOfPromotionDescription) && _cursor.isNull(_cursorIndexOfPromotionExpiryDate) && _cursor.isNull(_cursorIndexOfPromotionId) && _cursor.isNull(_cursorIndexOfRalteZoPromotion) && _cursor.isNull(_cursorIndexOfPromotionalPricePerUnit) && _cursor.isNull(_cursorIndexOfPromotionType) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode)) {
                                    _tmpProductDetails_tmpPromotion = null;
                                } else {
                                    final String _tmpProductDetails_tmpPromotion_tmpPromotionDescription;
                                    if (_cursor.isNull(_cursorIndexOfPromotionDescription)) {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionDescription = null;
                                    } else {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionDescription = _cursor.getString(_cursorIndexOfPromotionDescription);
                                    }
                                    final String _tmpProductDetails_tmpPromotion_tmpPromotionExpiryDate;
                                    if (_cursor.isNull(_cursorIndexOfPromotionExpiryDate)) {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionExpiryDate = null;
                                    } else {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionExpiryDate = _cursor.getString(_cursorIndexOfPromotionExpiryDate);
                                    }
                                    final String _tmpProductDetails_tmpPromotion_tmpPromotionId;
                                    if (_cursor.isNull(_cursorIndexOfPromotionId)) {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionId = null;
                                    } else {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionId = _cursor.getString(_cursorIndexOfPromotionId);
                                    }
                                    final Boolean _tmpProductDetails_tmpPromotion_tmpRalteZoPromotion;
                                    final Integer _tmp_34;
                                    if (_cursor.isNull(_cursorIndexOfRalteZoPromotion)) {
                                        _tmp_34 = null;
                                    } else {
                                        _tmp_34 = _cursor.getInt(_cursorIndexOfRalteZoPromotion);
                                    }
                                    if (_tmp_34 == null) {
                                        _tmpProductDetails_tmpPromotion_tmpRalteZoPromotion = null;
                                    } else {
                                        _tmpProductDetails_tmpPromotion_tmpRalteZoPromotion = _tmp_34 != 0;
                                    }
                                    final String _tmpProductDetails_tmpPromotion_tmpPromotionalPricePerUnit;
                                    if (_cursor.isNull(_cursorIndexOfPromotionalPricePerUnit)) {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionalPricePerUnit = null;
                                    } else {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionalPricePerUnit = _cursor.getString(_cursorIndexOfPromotionalPricePerUnit);
                                    }
                                    final String _tmpProductDetails_tmpPromotion_tmpPromotionType;
                                    if (_cursor.isNull(_cursorIndexOfPromotionType)) {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionType = null;
                                    } else {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionType = _cursor.getString(_cursorIndexOfPromotionType);
                                    }
                                    final boolean _tmpProductDetails_tmpPromotion_tmpHidden;
                                    final int _tmp_35;
                                    _tmp_35 = _cursor.getInt(_cursorIndexOfHidden);
                                    _tmpProductDetails_tmpPromotion_tmpHidden = _tmp_35 != 0;
                                    final CachedPrice _tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice;
                                    if (_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode)) {
                                        _tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice = null;
                                    } else {
                                        final float _tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice_tmpAmount;
                                        _tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice_tmpAmount = _cursor.getFloat(_cursorIndexOfAmount_1);
                                        final CachedCurrencyCode _tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice_tmpCurrencyCode;
                                        final String _tmp_36;
                                        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                                            _tmp_36 = null;
                                        } else {
                                            _tmp_36 = _cursor.getString(_cursorIndexOfCurrencyCode);
                                        }
                                        _tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice_tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_36);
                                        _tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice = new CachedPrice(_tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice_tmpAmount, _tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice_tmpCurrencyCode);
                                    }
                                    _tmpProductDetails_tmpPromotion = new CachedPromotion(_tmpProductDetails_tmpPromotion_tmpPromotionDescription, _tmpProductDetails_tmpPromotion_tmpPromotionExpiryDate, _tmpProductDetails_tmpPromotion_tmpPromotionId, _tmpProductDetails_tmpPromotion_tmpRalteZoPromotion, _tmpProductDetails_tmpPromotion_tmpPromotionUnitPrice, _tmpProductDetails_tmpPromotion_tmpPromotionalPricePerUnit, _tmpProductDetails_tmpPromotion_tmpPromotionType, _tmpProductDetails_tmpPromotion_tmpHidden);
                                }
                                final CachedCustomerProductDetails _tmpProductDetails_tmpCustomerProductDetails;
                                // A favourite flag set through updateFavourite makes this object
                                // non-null even if the entity was first saved without customer
                                // details.
                                if (_cursor.isNull(_cursorIndexOfCustomerFavourite)) {
                                    _tmpProductDetails_tmpCustomerProductDetails = null;
                                } else {
                                    final boolean _tmpProductDetails_tmpCustomerProductDetails_tmpCustomerFavourite;
                                    final int _tmp_37;
                                    _tmp_37 = _cursor.getInt(_cursorIndexOfCustomerFavourite);
                                    _tmpProductDetails_tmpCustomerProductDetails_tmpCustomerFavourite = _tmp_37 != 0;
                                    _tmpProductDetails_tmpCustomerProductDetails = new CachedCustomerProductDetails(_tmpProductDetails_tmpCustomerProductDetails_tmpCustomerFavourite);
                                }
                                final CachedQuantity _tmpProductDetails_tmpDefaultQuantity;
                                if (_cursor.isNull(_cursorIndexOfAmount_2) && _cursor.isNull(_cursorIndexOfUom_1)) {
                                    _tmpProductDetails_tmpDefaultQuantity = null;
                                } else {
                                    final float _tmpProductDetails_tmpDefaultQuantity_tmpAmount;
                                    _tmpProductDetails_tmpDefaultQuantity_tmpAmount = _cursor.getFloat(_cursorIndexOfAmount_2);
                                    final CachedMeasureUnits _tmpProductDetails_tmpDefaultQuantity_tmpUom;
                                    final String _tmp_38;
                                    if (_cursor.isNull(_cursorIndexOfUom_1)) {
                                        _tmp_38 = null;
                                    } else {
                                        _tmp_38 = _cursor.getString(_cursorIndexOfUom_1);
                                    }
                                    _tmpProductDetails_tmpDefaultQuantity_tmpUom = __roomConverters.toMeasureUnits(_tmp_38);
                                    _tmpProductDetails_tmpDefaultQuantity = new CachedQuantity(_tmpProductDetails_tmpDefaultQuantity_tmpAmount, _tmpProductDetails_tmpDefaultQuantity_tmpUom);
                                }
                                final CachedCurrentSaleUnitPrice _tmpProductDetails_tmpCurrentSaleUnitPrice;
                                // The four-column check covers both inner pairs, so an object is
                                // built if either the price or the quantity has any value.
                                if (_cursor.isNull(_cursorIndexOfAmount_3) && _cursor.isNull(_cursorIndexOfCurrencyCode_1) && _cursor.isNull(_cursorIndexOfAmount_4) && _cursor.isNull(_cursorIndexOfUom_2)) {
                                    _tmpProductDetails_tmpCurrentSaleUnitPrice = null;
                                } else {
                                    final CachedPrice _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice;
                                    if (_cursor.isNull(_cursorIndexOfAmount_3) && _cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                                        _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice = null;
                                    } else {
                                        final float _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice_tmpAmount;
                                        _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice_tmpAmount = _cursor.getFloat(_cursorIndexOfAmount_3);
                                        final CachedCurrencyCode _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice_tmpCurrencyCode;
                                        final String _tmp_39;
                                        if (_cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                                            _tmp_39 = null;
                                        } else {
                                            _tmp_39 = _cursor.getString(_cursorIndexOfCurrencyCode_1);
                                        }
                                        _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice_tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_39);
                                        _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice = new CachedPrice(_tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice_tmpAmount, _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice_tmpCurrencyCode);
                                    }
                                    final CachedQuantity _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity;
                                    if (_cursor.isNull(_cursorIndexOfAmount_4) && _cursor.isNull(_cursorIndexOfUom_2)) {
                                        _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity = null;
                                    } else {
                                        final float _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity_tmpAmount;
                                        _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity_tmpAmount = _cursor.getFloat(_cursorIndexOfAmount_4);
                                        final CachedMeasureUnits _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity_tmpUom;
                                        final String _tmp_40;
                                        if (_cursor.isNull(_cursorIndexOfUom_2)) {
                                            _tmp_40 = null;
                                        } else {
                                            _tmp_40 = _cursor.getString(_cursorIndexOfUom_2);
                                        }
                                        _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity_tmpUom = __roomConverters.toMeasureUnits(_tmp_40);
                                        _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity = new CachedQuantity(_tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity_tmpAmount, _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity_tmpUom);
                                    }
                                    _tmpProductDetails_tmpCurrentSaleUnitPrice = new CachedCurrentSaleUnitPrice(_tmpProductDetails_tmpCurrentSaleUnitPrice_tmpPrice, _tmpProductDetails_tmpCurrentSaleUnitPrice_tmpQuantity);
                                }
                                final CachedPrice _tmpProductDetails_tmpDepositCharge;
                                if (_cursor.isNull(_cursorIndexOfAmount_5) && _cursor.isNull(_cursorIndexOfCurrencyCode_2)) {
                                    _tmpProductDetails_tmpDepositCharge = null;
                                } else {
                                    final float _tmpProductDetails_tmpDepositCharge_tmpAmount;
                                    _tmpProductDetails_tmpDepositCharge_tmpAmount = _cursor.getFloat(_cursorIndexOfAmount_5);
                                    final CachedCurrencyCode _tmpProductDetails_tmpDepositCharge_tmpCurrencyCode;
                                    final String _tmp_41;
                                    if (_cursor.isNull(_cursorIndexOfCurrencyCode_2)) {
                                        _tmp_41 = null;
                                    } else {
                                        _tmp_41 = _cursor.getString(_cursorIndexOfCurrencyCode_2);
                                    }
                                    _tmpProductDetails_tmpDepositCharge_tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_41);
                                    _tmpProductDetails_tmpDepositCharge = new CachedPrice(_tmpProductDetails_tmpDepositCharge_tmpAmount, _tmpProductDetails_tmpDepositCharge_tmpCurrencyCode);
                                }
                                // The same constructor order as in getProductDetail applies, so
                                // the two readers must change together when a field is added.
                                _tmpProductDetails = new CachedProductDetail(_tmpProductDetails_tmpLineNumber, _tmpProductDetails_tmpProductId, _tmpProductDetails_tmpAttributes, _tmpProductDetails_tmpBrand, _tmpProductDetails_tmpContents, _tmpProductDetails_tmpProductImageUrls, _tmpProductDetails_tmpRestrictionDates, _tmpProductDetails_tmpLeadTime, _tmpProductDetails_tmpName, _tmpProductDetails_tmpPackageContents, _tmpProductDetails_tmpPackaging, _tmpProductDetails_tmpPersistDefault, _tmpProductDetails_tmpProductType, _tmpProductDetails_tmpServings, _tmpProductDetails_tmpSize, _tmpProductDetails_tmpSummary, _tmpProductDetails_tmpTypicalWeight, _tmpProductDetails_tmpAlcoholDetails, _tmpProductDetails_tmpClosureType, _tmpProductDetails_tmpReviews, _tmpProductDetails_tmpPromotion, _tmpProductDetails_tmpPromotions, _tmpProductDetails_tmpCustomerProductDetails, _tmpProductDetails_tmpDefaultQuantity, _tmpProductDetails_tmpDisplayPriceEstimated, _tmpProductDetails_tmpDisplayPriceQualifier, _tmpProductDetails_tmpDisplayPrice, _tmpProductDetails_tmpFormattedWeightRange, _tmpProductDetails_tmpFormattedPriceRange, _tmpProductDetails_tmpCurrentSaleUnitPrice, _tmpProductDetails_tmpUnitsOfMeasure, _tmpProductDetails_tmpDepositCharge, _tmpProductDetails_tmpConflicts, _tmpProductDetails_tmpIsInfoComplete, _tmpProductDetails_tmpIsPersonalisedCake, _tmpProductDetails_tmpMaxPersonalisedMessageLength, _tmpProductDetails_tmpHfss, _tmpProductDetails_tmpMarketingBadges, _tmpProductDetails_tmpProductTags, _tmpProductDetails_tmpProductCookingStatus);
                            }
                            final CachedFavourite _tmpFavourite;
                            final String _tmpKey;
                            // The line number is read three times, once per relation, each with
                            // its own null check. A NULL key gives a null favourite, a null
                            // trolley item and an empty category list.
                            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                                _tmpKey = null;
                            } else {
                                _tmpKey = _cursor.getString(_cursorIndexOfLineNumber);
                            }
                            if (_tmpKey != null) {
                                // Null when readFavourites found no row for this key, because the
                                // null put in during the first pass is then never replaced.
                                _tmpFavourite = _collectionFavourite.get(_tmpKey);
                            } else {
                                _tmpFavourite = null;
                            }
                            final CachedTrolleyItem _tmpTrolleyItem;
                            final String _tmpKey_1;
                            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                                _tmpKey_1 = null;
                            } else {
                                _tmpKey_1 = _cursor.getString(_cursorIndexOfLineNumber);
                            }
                            if (_tmpKey_1 != null) {
                                // The trolley item is likewise null when no trolley row carries
                                // this line number.
                                _tmpTrolleyItem = _collectionTrolleyItems.get(_tmpKey_1);
                            } else {
                                _tmpTrolleyItem = null;
                            }
                            final ArrayList<CachedCategory> _tmpCategoryCollection;
                            final String _tmpKey_2;
                            if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                                _tmpKey_2 = null;
                            } else {
                                _tmpKey_2 = _cursor.getString(_cursorIndexOfLineNumber);
                            }
                            if (_tmpKey_2 != null) {
                                // Always a list here, possibly empty, because every non-null key
                                // received an ArrayList in the first pass.
                                _tmpCategoryCollection = _collectionCategories.get(_tmpKey_2);
                            } else {
                                // A NULL line number cannot be looked up in the maps, so a new
                                // empty list is used for categories instead.
                                _tmpCategoryCollection = new ArrayList<CachedCategory>();
                            }
                            _result = new CachedCompleteProductDetails(_tmpProductDetails, _tmpFavourite, _tmpTrolleyItem, _tmpCategoryCollection);
                        } else {
                            _result = null;
                        }
                        // Marked successful only after everything is built. An exception before
                        // this point leaves the transaction unmarked, and endTransaction then
                        // rolls it back, which for these reads only ends the transaction.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before the transaction ends, on both the normal and
                        // the exception path.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the pooled query only when the Callable is garbage collected. Every Flow
            // rerun reuses the same bound query, and releasing it after the first run would let
            // the pool hand it to another caller.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs the update-by-key adapter, not an insert. The row whose line number equals the entity's
     * is overwritten in all columns; an entity whose line number has no row changes nothing and
     * adds nothing. The changed-row count returned by handle is discarded.
     */
    @Override
    public void saveProductDetail(final CachedProductDetail productDetail) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity through the update binder and runs the UPDATE once. A
            // failure skips the success mark, so the transaction rolls back.
            this.__updateAdapterOfCachedProductDetail.handle(productDetail);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the INSERT OR REPLACE adapter for one entity: a new line number adds a row, and an
     * existing one is replaced as a whole. Together with saveProductDetail, this gives
     * insert-or-overwrite here and overwrite-only there.
     */
    @Override
    public void updateProductDetail(final CachedProductDetail productDetail) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCachedProductDetail.insert(productDetail);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Fills each key's pre-made list with every category row whose product_line_number equals the
     * key. Keys with no categories keep their empty list, and category rows for keys absent from
     * the map are skipped.
     */
    private void readCategories(
            final ArrayMap<String, ArrayList<CachedCategory>> map) {
        final Set<String> __mapKeySet = map.keySet();
        // With no keys there is nothing to look up, so no SQL is built and no query is run.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in batches
        if (map.size() > 999) {
            // Room splits the map into chunks of at most 999 keys, calls this method on each chunk
            // and returns the results through the original map; 2,500 keys become chunks of 999,
            // 999 and 502. 999 is SQLite's long-standing default cap on bound parameters. true
            // marks the values as lists, which each chunk fills in place.
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(map, true, (__dummyParameter) -> {
                readCategories(__dummyParameter);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `category_id`,`product_line_number`,`category_name`,`category_taxonomy_level` FROM `CachedCategory` WHERE `product_line_number` IN (");
        final int _inputSize = __mapKeySet.size();
        // Builds `IN (?,?,...)` with one placeholder per key, so three keys give `IN (?,?,?)` and
        // three arguments.
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Arguments are bound in key-set iteration order. Order does not matter for IN; only the
        // count must equal the number of placeholders.
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs without the copy option and without a transaction of its own. When called from the
        // Flow, it runs inside that caller's transaction.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            // If the key column is missing from the result, the method returns with the lists
            // untouched, and the finally block still closes the cursor.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "product_line_number");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed positions follow the explicit SELECT column order, so they stay correct only
            // while that list stays as it is.
            final int _cursorIndexOfCategoryId = 0;
            final int _cursorIndexOfLineNumber = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfTaxonomyLevel = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    // A null lookup means the row's key was not requested, and the row is skipped.
                    final ArrayList<CachedCategory> _tmpRelation = map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final CachedCategory _item_1;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpLineNumber;
                        if (_cursor.isNull(_cursorIndexOfLineNumber)) {
                            _tmpLineNumber = null;
                        } else {
                            _tmpLineNumber = _cursor.getString(_cursorIndexOfLineNumber);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpTaxonomyLevel;
                        _tmpTaxonomyLevel = _cursor.getInt(_cursorIndexOfTaxonomyLevel);
                        _item_1 = new CachedCategory(_tmpId, _tmpLineNumber, _tmpName, _tmpTaxonomyLevel);
                        // Rows are appended in cursor order, so a key with several categories gets
                        // them in the order SQLite returns them.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Replaces each key's null value with the favourite row whose line number matches. Keys with
     * no row keep null, and if two rows share a key, the later one wins.
     */
    private void readFavourites(
            final ArrayMap<String, CachedFavourite> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in batches
        if (map.size() > 999) {
            // false marks the values as single objects. Room copies each chunk's filled values
            // back into the original map, because they are replaced rather than changed in place.
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(map, false, (__dummyParameter) -> {
                readFavourites(__dummyParameter);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `favourite_product_line_number`,`times_ordered` FROM `CachedFavourite` WHERE `favourite_product_line_number` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            // Looked up by name and checked for -1, just as in readCategories; a missing column
            // leaves every value null.
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "favourite_product_line_number");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfFavouriteProductLineNumber = 0;
            final int _cursorIndexOfTimesOrdered = 1;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    // The test is containsKey, not get, because every value is still null until it
                    // is filled.
                    if (map.containsKey(_tmpKey)) {
                        final CachedFavourite _item_1;
                        final String _tmpFavouriteProductLineNumber;
                        if (_cursor.isNull(_cursorIndexOfFavouriteProductLineNumber)) {
                            _tmpFavouriteProductLineNumber = null;
                        } else {
                            _tmpFavouriteProductLineNumber = _cursor.getString(_cursorIndexOfFavouriteProductLineNumber);
                        }
                        final int _tmpTimesOrdered;
                        _tmpTimesOrdered = _cursor.getInt(_cursorIndexOfTimesOrdered);
                        // times_ordered is a primitive read without a NULL check, so a NULL count
                        // gives 0.
                        _item_1 = new CachedFavourite(_tmpFavouriteProductLineNumber, _tmpTimesOrdered);
                        map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Looks up trolley items by line number and puts one item per key into the map, later rows for
     * the same key replacing earlier ones. Keys with no trolley item keep null. Large key sets are
     * split by the same 999-key rule as the other helpers.
     */
    private void readTrolleyItems(
            final ArrayMap<String, CachedTrolleyItem> map) {
        final Set<String> __mapKeySet = map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in batches
        if (map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(map, false, (__dummyParameter) -> {
                readTrolleyItems(__dummyParameter);
                return Unit.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `internal_item_id`,`trolley_id`,`trolley_item_line_number`,`trolley_item_product_id`,`can_substitute`,`substitutions_prohibited`,`note_to_shopper`,`personalised_message`,`max_personalised_message_length`,`triggered_promotions`,`trolley_item_id`,`untriggered_promotions`,`has_local_changes`,`is_dirty`,`trolley_item_quantity_amount`,`trolley_item_quantity_uom`,`trolley_item_total_price_amount`,`trolley_item_total_price_currency_code` FROM `CachedTrolleyItem` WHERE `trolley_item_line_number` IN (");
        final int _inputSize = __mapKeySet.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final androidx.room.RoomSQLiteQuery _stmt = androidx.room.RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "trolley_item_line_number");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Eighteen fixed positions in SELECT order. Reordering the SELECT list means changing
            // all of them.
            final int _cursorIndexOfInternalItemId = 0;
            final int _cursorIndexOfTrolleyId = 1;
            final int _cursorIndexOfTrolleyItemLineNumber = 2;
            final int _cursorIndexOfTrolleyItemProductId = 3;
            final int _cursorIndexOfCanSubstitute = 4;
            final int _cursorIndexOfSubstitutionsProhibited = 5;
            final int _cursorIndexOfNoteToShopper = 6;
            final int _cursorIndexOfPersonalisedMessage = 7;
            final int _cursorIndexOfMaxPersonalisedMessageLength = 8;
            final int _cursorIndexOfTriggeredPromotions = 9;
            final int _cursorIndexOfTrolleyItemId = 10;
            final int _cursorIndexOfUntriggeredPromotions = 11;
            final int _cursorIndexOfHasLocalChanges = 12;
            final int _cursorIndexOfIsDirty = 13;
            final int _cursorIndexOfAmount = 14;
            final int _cursorIndexOfUom = 15;
            final int _cursorIndexOfAmount_1 = 16;
            final int _cursorIndexOfCurrencyCode = 17;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                if (_tmpKey != null) {
                    if (map.containsKey(_tmpKey)) {
                        final CachedTrolleyItem _item_1;
                        final long _tmpInternalItemId;
                        // The internal item id and trolley id are primitive longs read without a
                        // NULL check, so a NULL column would give 0.
                        _tmpInternalItemId = _cursor.getLong(_cursorIndexOfInternalItemId);
                        final long _tmpTrolleyId;
                        _tmpTrolleyId = _cursor.getLong(_cursorIndexOfTrolleyId);
                        final String _tmpTrolleyItemLineNumber;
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
                        final boolean _tmpCanSubstitute;
                        final int _tmp;
                        // As elsewhere, booleans are non-zero for true. A NULL in can_substitute
                        // reads as false.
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
                        final List<String> _tmpTriggeredPromotions;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTriggeredPromotions)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTriggeredPromotions);
                        }
                        // Triggered and untriggered promotions are stored as JSON string lists and
                        // parsed by the same converter used for units of measure.
                        _tmpTriggeredPromotions = __roomConverters.jsonToStringList(_tmp_2);
                        final int _tmpTrolleyItemId;
                        // The trolley item id is read as an int, separate from the long internal
                        // item id in the first column.
                        _tmpTrolleyItemId = _cursor.getInt(_cursorIndexOfTrolleyItemId);
                        final List<String> _tmpUntriggeredPromotions;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUntriggeredPromotions)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfUntriggeredPromotions);
                        }
                        _tmpUntriggeredPromotions = __roomConverters.jsonToStringList(_tmp_3);
                        final boolean _tmpHasLocalChanges;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfHasLocalChanges);
                        _tmpHasLocalChanges = _tmp_4 != 0;
                        final boolean _tmpIsDirty;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
                        _tmpIsDirty = _tmp_5 != 0;
                        final float _tmpAmount;
                        _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
                        final CachedMeasureUnits _tmpUom;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfUom)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfUom);
                        }
                        _tmpUom = __roomConverters.toMeasureUnits(_tmp_6);
                        // Quantity is always built, never null. A NULL amount reads as 0.0, and
                        // the unit goes through the converter, which receives null for a NULL
                        // unit.
                        final CachedQuantity _tmpQuantity = new CachedQuantity(_tmpAmount, _tmpUom);
                        final CachedPrice _tmpTotalPrice;
                        // The total price is the one optional embed in this row: both columns NULL
                        // give null, and otherwise it is a price whose missing amount reads as
                        // 0.0.
                        if (_cursor.isNull(_cursorIndexOfAmount_1) && _cursor.isNull(_cursorIndexOfCurrencyCode)) {
                            _tmpTotalPrice = null;
                        } else {
                            final float _tmpAmount_1;
                            _tmpAmount_1 = _cursor.getFloat(_cursorIndexOfAmount_1);
                            final CachedCurrencyCode _tmpCurrencyCode;
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfCurrencyCode);
                            }
                            _tmpCurrencyCode = __roomConverters.toCurrencyCode(_tmp_7);
                            _tmpTotalPrice = new CachedPrice(_tmpAmount_1, _tmpCurrencyCode);
                        }
                        // The constructor places quantity and total price after the message
                        // length, not in SELECT order.
                        _item_1 = new CachedTrolleyItem(_tmpInternalItemId, _tmpTrolleyId, _tmpTrolleyItemLineNumber, _tmpTrolleyItemProductId, _tmpCanSubstitute, _tmpSubstitutionsProhibited, _tmpNoteToShopper, _tmpPersonalisedMessage, _tmpMaxPersonalisedMessageLength, _tmpQuantity, _tmpTotalPrice, _tmpTriggeredPromotions, _tmpTrolleyItemId, _tmpUntriggeredPromotions, _tmpHasLocalChanges, _tmpIsDirty);
                        // put replaces the null value seeded for this key, or an item an earlier
                        // row already stored under the same key.
                        map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Reports no converters to be supplied from outside. RoomConverters is created in a field of
     * this class instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
