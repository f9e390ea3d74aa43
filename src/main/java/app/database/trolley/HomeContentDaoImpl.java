/*
 * Caches one home-screen content record in the SQLite table CachedHomeContent through Room, and
 * reads it back. Saving flattens the nested object (image URL, two carousels and an optional
 * advert with an optional small-card carousel) into one 16-column row, turning each card list into
 * a JSON string through RoomConverters. Reading rebuilds the same nesting from the first row found
 * and treats all-null column groups as absent parts. Save and read are suspending calls run
 * through CoroutinesRoom.execute, while clear blocks the calling thread. All three methods share
 * the same RoomDatabase, and save and read also share one converter instance.
 */
package app.database.trolley;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.RoomConverters;

import com.alrato.database.feature.homecontent.CachedCategoriesCarousel;
import com.alrato.database.feature.homecontent.CachedChristmasAdvertDetails;
import com.alrato.database.feature.homecontent.CachedContentCard;
import com.alrato.database.feature.homecontent.CachedContentCardCarousel;
import com.alrato.database.feature.homecontent.CachedContentCategory;
import com.alrato.database.feature.homecontent.CachedContentChristmasAdvert;
import com.alrato.database.feature.homecontent.CachedHomeContent;
import com.alrato.database.feature.homecontent.CachedSmallContentCard;
import com.alrato.database.feature.homecontent.CachedSmallContentCardCarousel;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO that maps between the CachedHomeContent object graph and its flat table row; every
 * method goes through the RoomDatabase given to the constructor.
 */
public final class HomeContentDaoImpl implements HomeContentDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO, this adapter holds the INSERT SQL and the binding logic that
   * saveHomeContent reuses on every call.
   */
  private final EntityInsertionAdapter<CachedHomeContent> __insertionAdapterOfCachedHomeContent;

  /**
   * A single converter instance used both when binding lists as JSON and when parsing them back
   * while reading.
   */
  private final RoomConverters __converters = new RoomConverters();

  public HomeContentDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedHomeContent = new EntityInsertionAdapter<CachedHomeContent>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder indexes 1 to 16 used in bind, and the column
        // names must match those looked up in getHomeContent. OR REPLACE makes a row that
        // conflicts on a table constraint be replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `CachedHomeContent` (`home_content_id`,`dynamic_image_url`,`categories_carousel_title`,`categories_carousel_items`,`content_cards_carousel_title`,`content_cards_carousel_items`,`christmas_advert_name`,`christmas_advert_position`,`christmas_advert_header`,`christmas_advert_cta_text`,`christmas_advert_cta_link`,`christmas_advert_thumbnail_url`,`christmas_advert_video_url`,`christmas_advert_small_card_carousel_id`,`christmas_advert_small_card_carousel_title`,`christmas_advert_small_card_carousel_items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CachedHomeContent value) {
        // Index 1 is the numeric id, bound as a long with no null branch.
        stmt.bindLong(1, value.getId());
        if (value.getDynamicImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDynamicImageUrl());
        }
        // The categories carousel fills columns 3 and 4: its title as text and its category list
        // as a JSON string. A null title or a null converter result is bound as SQL NULL.
        final CachedCategoriesCarousel _tmpCachedCategoriesCarousel = value.getCategoriesCarousel();
        if (_tmpCachedCategoriesCarousel.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpCachedCategoriesCarousel.getTitle());
        }
        final String _tmp = __converters.contentCategoriesToJson(_tmpCachedCategoriesCarousel.getCategories());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // The content-card carousel fills columns 5 and 6 in the same way as the categories
        // carousel.
        final CachedContentCardCarousel _tmpCachedContentCardCarousel = value.getContentCardCarousel();
        if (_tmpCachedContentCardCarousel.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpCachedContentCardCarousel.getTitle());
        }
        final String _tmp_1 = __converters.contentCardsToJson(_tmpCachedContentCardCarousel.getContentCards());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The advert is optional and spans columns 7 to 16. When it is null, all ten are bound
        // NULL, and getHomeContent relies on that all-null pattern to rebuild a null advert.
        final CachedContentChristmasAdvert _tmpCachedContentChristmasAdvert = value.getContentChristmasAdvert();
        if (_tmpCachedContentChristmasAdvert != null) {
          final CachedChristmasAdvertDetails _tmpAdvertDetails = _tmpCachedContentChristmasAdvert.getAdvertDetails();
          if (_tmpAdvertDetails.getName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAdvertDetails.getName());
          }
          // Position is bound as a number whenever an advert exists, so column 8 is NULL only for
          // rows without an advert.
          stmt.bindLong(8, _tmpAdvertDetails.getPosition());
          if (_tmpAdvertDetails.getHeader() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAdvertDetails.getHeader());
          }
          if (_tmpAdvertDetails.getCtaText() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAdvertDetails.getCtaText());
          }
          if (_tmpAdvertDetails.getCtaLink() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAdvertDetails.getCtaLink());
          }
          if (_tmpAdvertDetails.getThumbnailUrl() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAdvertDetails.getThumbnailUrl());
          }
          if (_tmpAdvertDetails.getVideoUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAdvertDetails.getVideoUrl());
          }
          // The small-card carousel is optional inside the advert. Its id, title and JSON card
          // list go to columns 14 to 16.
          final CachedSmallContentCardCarousel _tmpSmallContentCardsCarousel = _tmpCachedContentChristmasAdvert.getSmallContentCardsCarousel();
          if (_tmpSmallContentCardsCarousel != null) {
            stmt.bindLong(14, _tmpSmallContentCardsCarousel.getId());
            if (_tmpSmallContentCardsCarousel.getTitle() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _tmpSmallContentCardsCarousel.getTitle());
            }
            final String _tmp_2 = __converters.smallContentCardsToJson(_tmpSmallContentCardsCarousel.getCards());
            if (_tmp_2 == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _tmp_2);
            }
          } else {
            // A null small-card carousel leaves its three columns NULL, which the reader maps back
            // to null while keeping the advert details.
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
  }

  /**
   * Runs the insert through CoroutinesRoom.execute with the in-transaction flag set, so the caller
   * suspends until the write finishes. The result is the row id that insertAndReturnId reports.
   */
  @Override
  public Object saveHomeContent(final CachedHomeContent homeContent,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Marking the transaction successful before endTransaction commits the insert. If the
        // insert throws, that step is skipped and endTransaction in the finally block rolls the
        // write back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCachedHomeContent.insertAndReturnId(homeContent);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getHomeContent(final Continuation<? super CachedHomeContent> continuation) {
    // There is no WHERE or ORDER BY clause, so the method returns only the first row the cursor
    // yields, or null when the table is empty.
    final String _sql = "SELECT * FROM CachedHomeContent";
    // The pooled query takes no bind arguments, and the finally block below releases it after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedHomeContent>() {
      @Override
      public CachedHomeContent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name once before any row is read, and a missing
          // column makes the call throw instead of returning partial data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "home_content_id");
          final int _cursorIndexOfDynamicImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_image_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_carousel_title");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories_carousel_items");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_cards_carousel_title");
          final int _cursorIndexOfContentCards = CursorUtil.getColumnIndexOrThrow(_cursor, "content_cards_carousel_items");
          final int _cursorIndexOfAdvertName = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_name");
          final int _cursorIndexOfAdvertPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_position");
          final int _cursorIndexOfAdvertHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_header");
          final int _cursorIndexOfAdvertCtaText = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_cta_text");
          final int _cursorIndexOfAdvertCtaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_cta_link");
          final int _cursorIndexOfAdvertThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_thumbnail_url");
          final int _cursorIndexOfAdvertVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_video_url");
          final int _cursorIndexOfSmallCardCarouselId = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_small_card_carousel_id");
          final int _cursorIndexOfSmallCardCarouselTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_small_card_carousel_title");
          final int _cursorIndexOfCards = CursorUtil.getColumnIndexOrThrow(_cursor, "christmas_advert_small_card_carousel_items");
          final CachedHomeContent _result;
          // With no row at all, moveToFirst fails and the method returns null instead of an empty
          // object.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDynamicImageUrl;
            // Each nullable text column is checked with isNull first, so SQL NULL becomes Java
            // null.
            if (_cursor.isNull(_cursorIndexOfDynamicImageUrl)) {
              _tmpDynamicImageUrl = null;
            } else {
              _tmpDynamicImageUrl = _cursor.getString(_cursorIndexOfDynamicImageUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmpCategories = null;
            } else {
              _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }
            // The stored JSON string, which may be null, is turned back into the category list by
            // the same converter instance that wrote it.
            final List<CachedContentCategory> _tmp = __converters.jsonToContentCategories(_tmpCategories);
            final CachedCategoriesCarousel _tmpCachedCategoriesCarousel = new CachedCategoriesCarousel(_tmpTitle,_tmp);
            final String _tmpTitle_1;
            if (_cursor.isNull(_cursorIndexOfTitle_1)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
            }
            final String _tmpContentCards;
            if (_cursor.isNull(_cursorIndexOfContentCards)) {
              _tmpContentCards = null;
            } else {
              _tmpContentCards = _cursor.getString(_cursorIndexOfContentCards);
            }
            // The content-card list is rebuilt from its JSON string the same way the category list
            // is.
            final List<CachedContentCard> _tmp_1 = __converters.jsonToContentCards(_tmpContentCards);
            final CachedContentCardCarousel _tmpCachedContentCardCarousel = new CachedContentCardCarousel(_tmpTitle_1,_tmp_1);
            final CachedContentChristmasAdvert _tmpCachedContentChristmasAdvert;
            // The embedded advert is absent only when every one of its columns is null
            if (_cursor.isNull(_cursorIndexOfAdvertName) && _cursor.isNull(_cursorIndexOfAdvertPosition) && _cursor.isNull(_cursorIndexOfAdvertHeader) && _cursor.isNull(_cursorIndexOfAdvertCtaText) && _cursor.isNull(_cursorIndexOfAdvertCtaLink) && _cursor.isNull(_cursorIndexOfAdvertThumbnailUrl) && _cursor.isNull(_cursorIndexOfAdvertVideoUrl) && _cursor.isNull(_cursorIndexOfSmallCardCarouselId) && _cursor.isNull(_cursorIndexOfSmallCardCarouselTitle) && _cursor.isNull(_cursorIndexOfCards)) {
              _tmpCachedContentChristmasAdvert = null;
            } else {
              final CachedChristmasAdvertDetails _tmpAdvertDetails;
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfAdvertName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfAdvertName);
              }
              final int _tmpPosition;
              // Position is read without a null check. When an advert is written, bind always
              // stores a number in this column.
              _tmpPosition = _cursor.getInt(_cursorIndexOfAdvertPosition);
              final String _tmpHeader;
              if (_cursor.isNull(_cursorIndexOfAdvertHeader)) {
                _tmpHeader = null;
              } else {
                _tmpHeader = _cursor.getString(_cursorIndexOfAdvertHeader);
              }
              final String _tmpCtaText;
              if (_cursor.isNull(_cursorIndexOfAdvertCtaText)) {
                _tmpCtaText = null;
              } else {
                _tmpCtaText = _cursor.getString(_cursorIndexOfAdvertCtaText);
              }
              final String _tmpCtaLink;
              if (_cursor.isNull(_cursorIndexOfAdvertCtaLink)) {
                _tmpCtaLink = null;
              } else {
                _tmpCtaLink = _cursor.getString(_cursorIndexOfAdvertCtaLink);
              }
              final String _tmpThumbnailUrl;
              if (_cursor.isNull(_cursorIndexOfAdvertThumbnailUrl)) {
                _tmpThumbnailUrl = null;
              } else {
                _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfAdvertThumbnailUrl);
              }
              final String _tmpVideoUrl;
              if (_cursor.isNull(_cursorIndexOfAdvertVideoUrl)) {
                _tmpVideoUrl = null;
              } else {
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfAdvertVideoUrl);
              }
              // The seven detail values are passed to the constructor in table column order.
              _tmpAdvertDetails = new CachedChristmasAdvertDetails(_tmpName,_tmpPosition,_tmpHeader,_tmpCtaText,_tmpCtaLink,_tmpThumbnailUrl,_tmpVideoUrl);
              final CachedSmallContentCardCarousel _tmpSmallContentCardsCarousel;
              // The small carousel is null only when all three of its columns are NULL. For
              // example, an advert saved without a small carousel has columns 14 to 16 NULL, so
              // this yields null while the advert itself still exists.
              if (_cursor.isNull(_cursorIndexOfSmallCardCarouselId) && _cursor.isNull(_cursorIndexOfSmallCardCarouselTitle) && _cursor.isNull(_cursorIndexOfCards)) {
                _tmpSmallContentCardsCarousel = null;
              } else {
                final int _tmpId_1;
                // The carousel id is read as an int from a column that bind wrote with bindLong.
                _tmpId_1 = _cursor.getInt(_cursorIndexOfSmallCardCarouselId);
                final String _tmpTitle_2;
                if (_cursor.isNull(_cursorIndexOfSmallCardCarouselTitle)) {
                  _tmpTitle_2 = null;
                } else {
                  _tmpTitle_2 = _cursor.getString(_cursorIndexOfSmallCardCarouselTitle);
                }
                final String _tmpCards;
                if (_cursor.isNull(_cursorIndexOfCards)) {
                  _tmpCards = null;
                } else {
                  _tmpCards = _cursor.getString(_cursorIndexOfCards);
                }
                // The small card list is rebuilt from its JSON string. The converter method used
                // here is toSmallContentCards, paired with smallContentCardsToJson when binding.
                final List<CachedSmallContentCard> _tmp_2 = __converters.toSmallContentCards(_tmpCards);
                _tmpSmallContentCardsCarousel = new CachedSmallContentCardCarousel(_tmpId_1,_tmpTitle_2,_tmp_2);
              }
              _tmpCachedContentChristmasAdvert = new CachedContentChristmasAdvert(_tmpAdvertDetails,_tmpSmallContentCardsCarousel);
            }
            // The id, image URL, both carousels and the possibly null advert are combined into the
            // single result.
            _result = new CachedHomeContent(_tmpId,_tmpDynamicImageUrl,_tmpCachedCategoriesCarousel,_tmpCachedContentCardCarousel,_tmpCachedContentChristmasAdvert);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to its pool in every case, including when
          // parsing throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void clear() {
    // This call blocks the thread, and Room throws here if it is made inside a suspending
    // transaction, where blocking could hang the database.
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM CachedHomeContent";
    // The DELETE statement is compiled on each call and closed in the finally block.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    __db.beginTransaction();
    try {
      // Removes every row. On an empty table it affects nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction comes first so the delete is committed or rolled back before the
      // statement is closed. A failure while closing is then ignored.
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Reports no converter types for the database to supply, because RoomConverters is created
   * directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
