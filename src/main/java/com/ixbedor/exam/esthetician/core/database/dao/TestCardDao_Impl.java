/*
 * Stores and reads TestCard rows in the test_card table through Room, exposing each operation as a
 * suspend-style method that takes a Continuation and hands a Callable to CoroutinesRoom.execute.
 * The constructor builds three reusable statement holders on the same RoomDatabase: an
 * insert-or-replace adapter, an update-by-id adapter and a shared delete-all statement. The write
 * methods run these inside a begin, setTransactionSuccessful, end transaction. Reads map cursor
 * rows back to TestCard, by fixed column positions for the unpaid-cards query or by column name
 * for caller-supplied SQL. The paid flag is stored as 1 or 0, and a null name as SQL NULL, in both
 * directions.
 */
package com.ixbedor.exam.esthetician.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbedor.exam.esthetician.network.model.tests.TestsRequest.TestCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestCardDao_Impl implements TestCardDao {
  // Database that every adapter, statement and query in this class is tied to; all transactions
  // begin and end on it.
  private final RoomDatabase __db;

  // Shared by both insert overloads; its SQL is compiled once and the seven columns are rebound
  // for each card.
  private final EntityInsertionAdapter<TestCard> __insertionAdapterOfTestCard;

  private final EntityDeletionOrUpdateAdapter<TestCard> __updateAdapterOfTestCard;

  // Holds the DELETE statement so repeated dropAll calls borrow one compiled statement instead of
  // preparing a new one each time.
  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  public TestCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestCard = new EntityInsertionAdapter<TestCard>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a card that collides with an existing row on a unique or primary key
        // replace that row rather than fail, so inserting the same card twice leaves one row.
        return "INSERT OR REPLACE INTO `test_card` (`id`,`index`,`name`,`paid`,`count`,`correctProgress`,`incorrectProgress`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TestCard value) {
        // Placeholders are 1-based and follow the column list above: id, index, name, paid, count,
        // correctProgress, incorrectProgress.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getIndex());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        // SQLite has no boolean type, so paid is stored as 1 for true and 0 for false, which is
        // what the paid = 0 filter in getNoPaidTests relies on.
        final int _tmp = value.getPaid() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, value.getCount());
        statement.bindLong(6, value.getCorrectProgress());
        statement.bindLong(7, value.getIncorrectProgress());
      }
    };
    this.__updateAdapterOfTestCard = new EntityDeletionOrUpdateAdapter<TestCard>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE, as update() declares, replaces a row on a constraint conflict. A card whose
        // id has no row matches nothing and is skipped without an error.
        return "UPDATE OR REPLACE `test_card` SET `id` = ?,`index` = ?,`name` = ?,`paid` = ?,`count` = ?,`correctProgress` = ?,`incorrectProgress` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TestCard value) {
        // Positions 1 to 7 fill the SET list in the same order as the insert; position 8 fills the
        // WHERE clause.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getIndex());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        final int _tmp = value.getPaid() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, value.getCount());
        statement.bindLong(6, value.getCorrectProgress());
        statement.bindLong(7, value.getIncorrectProgress());
        // The card's own id is bound again as the key, so the row matched is the one whose id
        // equals the card's id; for a card with id 5, both SET id and WHERE id receive 5.
        statement.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM test_card";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TestCard obj, final Continuation<? super Unit> continuation) {
    // Passing true marks this as a write, so Room runs the callable as a transaction and resumes
    // the caller's coroutine with Unit when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally; if insert throws,
        // endTransaction in finally rolls the write back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTestCard.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends TestCard> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list is written in one transaction, so a failure partway leaves none of the cards
    // stored; an empty list commits without changing anything.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTestCard.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends TestCard> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per card and sums the affected rows, which this
          // method discards; cards that match no row change nothing.
          __updateAdapterOfTestCard.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object dropAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released after
        // endTransaction in finally, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row of test_card because there is no WHERE clause; the returned count of
          // deleted rows is ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDropAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getNoPaidTests(final Continuation<? super List<TestCard>> continuation) {
    final String _sql = "SELECT `test_card`.`id` AS `id`, `test_card`.`index` AS `index`, `test_card`.`name` AS `name`, `test_card`.`paid` AS `paid`, `test_card`.`count` AS `count`, `test_card`.`correctProgress` AS `correctProgress`, `test_card`.`incorrectProgress` AS `incorrectProgress` FROM test_card where paid = 0";
    // Zero bind arguments because the SQL has no placeholders; the pooled query object is released
    // in the finally block below, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TestCard>>() {
      @Override
      public List<TestCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing to the row count avoids regrowth; with no unpaid cards the loop never runs
          // and an empty list, not null, is returned.
          final List<TestCard> _result = new ArrayList<TestCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestCard _item;
            final int _tmpId;
            // Positions 0 to 6 are fixed by the aliased SELECT list, so these indices must change
            // with any edit to that column order.
            _tmpId = _cursor.getInt(0);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final boolean _tmpPaid;
            final int _tmp;
            _tmp = _cursor.getInt(3);
            // Any nonzero stored value reads as paid; only 0 reads as false.
            _tmpPaid = _tmp != 0;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(4);
            final int _tmpCorrectProgress;
            _tmpCorrectProgress = _cursor.getInt(5);
            final int _tmpIncorrectProgress;
            _tmpIncorrectProgress = _cursor.getInt(6);
            _item = new TestCard(_tmpId,_tmpIndex,_tmpName,_tmpPaid,_tmpCount,_tmpCorrectProgress,_tmpIncorrectProgress);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, so the pooled RoomSQLiteQuery
          // is returned only once its results are no longer in use.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object executeQuery(final SimpleSQLiteQuery query,
      final Continuation<? super List<? extends TestCard>> continuation) {
    // The caller's query runs as given and Room cannot check its columns, so rows are mapped by
    // column name rather than by position.
    final SupportSQLiteQuery _internalQuery = query;
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends TestCard>>() {
      @Override
      public List<? extends TestCard> call() throws Exception {
        // Unlike getNoPaidTests, there is no RoomSQLiteQuery to release here, so only the cursor
        // is closed.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<TestCard> _result = new ArrayList<>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestCard _item;
            final Cursor cursor = _cursor;
            // Each row repeats the column-name lookup in entityFromCursor, because the caller's
            // SELECT may reorder or omit columns.
            _item = entityFromCursor(cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Empty because every TestCard column is an int, a String or a boolean that Room binds directly,
  // so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @NonNull
  private TestCard entityFromCursor(@NonNull final Cursor cursor) {
    // getColumnIndex returns -1 when the cursor has no column of that name, and each branch below
    // treats -1 as an absent column.
    final int _columnIndexOfId = cursor.getColumnIndex("id");
    final int _columnIndexOfIndex = cursor.getColumnIndex("index");
    final int _columnIndexOfName = cursor.getColumnIndex("name");
    final int _columnIndexOfPaid = cursor.getColumnIndex("paid");
    final int _columnIndexOfCount = cursor.getColumnIndex("count");
    final int _columnIndexOfCorrectProgress = cursor.getColumnIndex("correctProgress");
    final int _columnIndexOfIncorrectProgress = cursor.getColumnIndex("incorrectProgress");
    final TestCard _entity;
    final int _tmpId;
    // Absent columns fall back to defaults instead of failing: 0 for numbers, null for name and
    // false for paid. For example, SELECT id, name FROM test_card yields cards with their real id
    // and name, but index, count and both progress values of 0 and paid false.
    if (_columnIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_columnIndexOfId);
    }
    final int _tmpIndex;
    if (_columnIndexOfIndex == -1) {
      _tmpIndex = 0;
    } else {
      _tmpIndex = cursor.getInt(_columnIndexOfIndex);
    }
    final String _tmpName;
    if (_columnIndexOfName == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_columnIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_columnIndexOfName);
      }
    }
    final boolean _tmpPaid;
    if (_columnIndexOfPaid == -1) {
      _tmpPaid = false;
    } else {
      final int _tmp;
      _tmp = cursor.getInt(_columnIndexOfPaid);
      _tmpPaid = _tmp != 0;
    }
    final int _tmpCount;
    if (_columnIndexOfCount == -1) {
      _tmpCount = 0;
    } else {
      _tmpCount = cursor.getInt(_columnIndexOfCount);
    }
    final int _tmpCorrectProgress;
    if (_columnIndexOfCorrectProgress == -1) {
      _tmpCorrectProgress = 0;
    } else {
      _tmpCorrectProgress = cursor.getInt(_columnIndexOfCorrectProgress);
    }
    final int _tmpIncorrectProgress;
    if (_columnIndexOfIncorrectProgress == -1) {
      _tmpIncorrectProgress = 0;
    } else {
      _tmpIncorrectProgress = cursor.getInt(_columnIndexOfIncorrectProgress);
    }
    _entity = new TestCard(_tmpId,_tmpIndex,_tmpName,_tmpPaid,_tmpCount,_tmpCorrectProgress,_tmpIncorrectProgress);
    return _entity;
  }
}
