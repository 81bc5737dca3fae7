/*
 * Stores and reads `brief` rows (courseId, streak, calendar) as BriefModel objects through Room.
 * Inserts, updates and delete-all each run inside a transaction on Room's coroutine executor,
 * using adapters and a shared statement that the constructor builds once. BriefConverter turns the
 * calendar list into a string when a row is written and turns that string back into a list when a
 * row is read. observe exposes one row as a Flow that re-queries whenever `brief` changes, and
 * executeQuery maps the rows of any caller-built query by column name.
 */
package com.ixbedor.exam.esthetician.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbedor.exam.esthetician.core.database.convert.BriefConverter;
import com.ixbedor.exam.esthetician.core.database.model.BriefModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BriefDao_Impl implements BriefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BriefModel> __insertionAdapterOfBriefModel;

  private final EntityDeletionOrUpdateAdapter<BriefModel> __updateAdapterOfBriefModel;

  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  // One converter instance is shared by both bind methods, observe and the cursor converter, so
  // calendar text is written and read the same way.
  private final BriefConverter __briefConverter = new BriefConverter();

  public BriefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means an insert whose key clashes with an existing row replaces that row, so
    // insert also works as an upsert.
    this.__insertionAdapterOfBriefModel = new EntityInsertionAdapter<BriefModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `brief` (`courseId`,`streak`,`calendar`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BriefModel value) {
        // Positions 1 to 3 follow the column order in the INSERT text, so both must change
        // together.
        stmt.bindLong(1, value.getCourseId());
        stmt.bindLong(2, value.getStreak());
        final String _tmp;
        _tmp = __briefConverter.bool2String(value.getCalendar());
        // A null from the converter is bound as SQL NULL, which observe and the cursor converter
        // read back as a null string passed to bool2List.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfBriefModel = new EntityDeletionOrUpdateAdapter<BriefModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE, as update() declares: a row that would break a key is replaced, not aborted.
        return "UPDATE OR REPLACE `brief` SET `courseId` = ?,`streak` = ?,`calendar` = ? WHERE `courseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BriefModel value) {
        stmt.bindLong(1, value.getCourseId());
        stmt.bindLong(2, value.getStreak());
        final String _tmp;
        _tmp = __briefConverter.bool2String(value.getCalendar());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // courseId is bound a second time at position 4 for the WHERE clause, so each object
        // updates the row with its own courseId. An object whose courseId is not stored updates
        // nothing.
        stmt.bindLong(4, value.getCourseId());
      }
    };
    // A DELETE with no WHERE clause removes every row. The statement is compiled once and lent out
    // through acquire and release.
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM brief";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final BriefModel obj, Continuation<? super Unit> c) {
    // Passing true runs the callable on Room's transaction executor, and the explicit begin/end
    // pair rolls the insert back if binding or executing throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBriefModel.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  // The whole list is written in one transaction, so either every element lands or none does.
  @Override
  public Object insert(final List<? extends BriefModel> obj, Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBriefModel.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  // Every element is matched by its own courseId in the same transaction. Elements with no stored
  // row change nothing and do not fail the batch.
  @Override
  public Object update(final List<? extends BriefModel> obj, Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfBriefModel.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object dropAll(final Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it is returned to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDropAll.release(_stmt);
        }
      }
    }, c);
  }

  // Only the first row is read, through moveToFirst; any further rows are ignored, and with no
  // ORDER BY the row chosen is whichever one the cursor yields first. An empty table emits null.
  @Override
  public Flow<BriefModel> observe() {
    final String _sql = "SELECT `brief`.`courseId` AS `courseId`, `brief`.`streak` AS `streak`, `brief`.`calendar` AS `calendar` FROM brief";
    // The query object is acquired once for the whole Flow and reused on every re-query. It is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the table whose changes make Room re-run the callable and emit the new
    // result.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"brief"}, new Callable<BriefModel>() {
      @Override
      public BriefModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BriefModel _result;
          if (_cursor.moveToFirst()) {
            final int _tmpCourseId;
            // Fixed indices 0 to 2 are valid because the SELECT lists courseId, streak and
            // calendar in that order.
            _tmpCourseId = _cursor.getInt(0);
            final int _tmpStreak;
            _tmpStreak = _cursor.getInt(1);
            final List<Boolean> _tmpCalendar;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpCalendar = __briefConverter.bool2List(_tmp);
            _result = new BriefModel(_tmpCourseId,_tmpStreak,_tmpCalendar);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release happens only when the callable is garbage-collected, not when the collector stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object executeQuery(final SimpleSQLiteQuery query,
      Continuation<? super List<? extends BriefModel>> c) {
    // The signal ties the query to the coroutine, so cancelling the caller can abort a running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends BriefModel>>() {
      @Override
      public List<? extends BriefModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // getCount pre-sizes the list. moveToNext starts before the first row, so an empty
          // result yields an empty list.
          final List<BriefModel> _result = new ArrayList<BriefModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BriefModel _item;
            _item = __entityCursorConverter_comIxbedorExamEstheticianCoreDatabaseModelBriefModel(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, c);
  }

  @Override
  public Object getAll(Continuation<? super List<BriefModel>> $completion) {
    // Delegates to the default body declared on BriefDao, passing this DAO as the receiver.
    return BriefDao.DefaultImpls.getAll(BriefDao_Impl.this, $completion);
  }

  // Returns an empty list; the only converter used here is created as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Columns are looked up by name because a caller's query may omit or reorder them. An absent
  // column gives 0 for courseId and streak, and null for calendar without calling the converter.
  // For example, `SELECT courseId FROM brief` yields objects with streak 0 and calendar null.
  private BriefModel __entityCursorConverter_comIxbedorExamEstheticianCoreDatabaseModelBriefModel(
      Cursor cursor) {
    final int _cursorIndexOfCourseId = cursor.getColumnIndex("courseId");
    final int _cursorIndexOfStreak = cursor.getColumnIndex("streak");
    final int _cursorIndexOfCalendar = cursor.getColumnIndex("calendar");
    final BriefModel _entity;
    final int _tmpCourseId;
    if (_cursorIndexOfCourseId == -1) {
      _tmpCourseId = 0;
    } else {
      _tmpCourseId = cursor.getInt(_cursorIndexOfCourseId);
    }
    final int _tmpStreak;
    if (_cursorIndexOfStreak == -1) {
      _tmpStreak = 0;
    } else {
      _tmpStreak = cursor.getInt(_cursorIndexOfStreak);
    }
    final List<Boolean> _tmpCalendar;
    if (_cursorIndexOfCalendar == -1) {
      _tmpCalendar = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCalendar)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCalendar);
      }
      _tmpCalendar = __briefConverter.bool2List(_tmp);
    }
    _entity = new BriefModel(_tmpCourseId,_tmpStreak,_tmpCalendar);
    return _entity;
  }
}
