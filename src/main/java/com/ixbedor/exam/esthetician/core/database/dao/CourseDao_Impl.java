/*
 * Carries out CourseDao over SQLite through Room. Writes go through prepared insert, update and
 * delete statements, each inside its own transaction, and reads map cursor rows to CourseModel by
 * column name. All reads share the SELECT text, with an extra WHERE clause for the selected course
 * or an id. observe and observeActiveCourse return flows that Room re-runs whenever the course
 * table changes; the other reads are one-shot suspend calls.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbedor.exam.esthetician.core.database.model.CourseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Stores CourseModel in the course table. The selected course is the row whose isSelected is
 * positive.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseDao_Impl implements CourseDao {
  // The column aliases match the names readAll looks up. WHERE clauses are appended to this text,
  // so it must not carry one of its own.
  private static final String SELECT = "SELECT `course`.`id` AS `id`, `course`.`name` AS `name`, `course`.`sub` AS `sub`, `course`.`main` AS `main`, `course`.`sort` AS `sort`, `course`.`isSelected` AS `isSelected` FROM course";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourseModel> __insertionAdapterOfCourseModel;

  private final EntityDeletionOrUpdateAdapter<CourseModel> __updateAdapterOfCourseModel;

  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  public CourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseModel = new EntityInsertionAdapter<CourseModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a course whose id already exists overwrites the whole
        // row instead of failing.
        return "INSERT OR REPLACE INTO `course` (`id`,`name`,`sub`,`main`,`sort`,`isSelected`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseModel value) {
        bindCourse(stmt, value);
      }
    };
    this.__updateAdapterOfCourseModel = new EntityDeletionOrUpdateAdapter<CourseModel>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 6 come from bindCourse and position 7 is the WHERE key, the model's own
        // id, so a row is rewritten in place. A model whose id has no row changes nothing.
        return "UPDATE OR REPLACE `course` SET `id` = ?,`name` = ?,`sub` = ?,`main` = ?,`sort` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseModel value) {
        bindCourse(stmt, value);
        stmt.bindLong(7, value.getId());
      }
    };
    // One compiled DELETE is reused across calls; dropAll borrows it through acquire and returns
    // it through release, so two calls running at once never use the same statement.
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course";
        return _query;
      }
    };
  }

  // Binds the six columns in the order both write queries list them. name and sub must be
  // non-null, because bindString does not take null and the columns are NOT NULL.
  private static void bindCourse(SupportSQLiteStatement stmt, CourseModel value) {
    stmt.bindLong(1, value.getId());
    stmt.bindString(2, value.getName());
    stmt.bindString(3, value.getSub());
    // true is stored as 1 and false as 0; readAll turns any nonzero value back into true.
    stmt.bindLong(4, value.getMain() ? 1 : 0);
    stmt.bindLong(5, value.getSort());
    stmt.bindLong(6, value.isSelected() ? 1 : 0);
  }

  @Override
  public Object insert(final CourseModel obj, Continuation<? super Unit> c) {
    // The true flag runs the work on Room's transaction path, and the explicit transaction makes
    // the insert one atomic step.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCourseModel.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object insert(final List<? extends CourseModel> obj, Continuation<? super Unit> c) {
    // The whole list is written in one transaction: if any row fails, endTransaction runs without
    // success and none of the list is kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCourseModel.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object update(final List<? extends CourseModel> obj, Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per model, in list order; an empty list changes
          // nothing.
          __updateAdapterOfCourseModel.handleMultiple(obj);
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
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back even when the delete throws.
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

  @Override
  public Flow<List<CourseModel>> observe() {
    // The query object lives as long as the flow's callable, because every emission re-runs it;
    // finalize releases it only when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"course"}, new Callable<List<CourseModel>>() {
      @Override
      public List<CourseModel> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<CourseModel> observeActiveCourse() {
    // isSelected is stored as 1 or 0, so > 0 picks the selected rows. Without ORDER BY, when
    // several are flagged, the row SQLite returns first is the one emitted.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT + " WHERE isSelected > 0", 0);
    // Emits the first selected course, or null while none is selected.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"course"}, new Callable<CourseModel>() {
      @Override
      public CourseModel call() throws Exception {
        final List<CourseModel> _list = readAll(_statement);
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getSelectedCourse(Continuation<? super CourseModel> c) {
    // Uses the same filter as observeActiveCourse but reads once; queryFirst releases the
    // statement.
    return queryFirst(RoomSQLiteQuery.acquire(SELECT + " WHERE isSelected > 0", 0), c);
  }

  @Override
  public Object getSelectedCourse(final int courseId, Continuation<? super CourseModel> c) {
    // Looks up by id alone and ignores isSelected: courseId 5 returns course 5 whether it is
    // selected or not, or null when no row has id 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT + " WHERE id = ?", 1);
    _statement.bindLong(1, courseId);
    return queryFirst(_statement, c);
  }

  @Override
  public Object getAll(Continuation<? super List<CourseModel>> c) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT, 0);
    // The cancellation signal lets Room stop the query when the calling coroutine is cancelled;
    // finally releases the statement either way.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CourseModel>>() {
      @Override
      public List<CourseModel> call() throws Exception {
        try {
          return readAll(_statement);
        } finally {
          _statement.release();
        }
      }
    }, c);
  }

  // The first row of a one-shot query, or null when there is none.
  private Object queryFirst(final RoomSQLiteQuery _statement, Continuation<? super CourseModel> c) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CourseModel>() {
      @Override
      public CourseModel call() throws Exception {
        try {
          final List<CourseModel> _list = readAll(_statement);
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _statement.release();
        }
      }
    }, c);
  }

  @Override
  public Object executeQuery(final SimpleSQLiteQuery query,
      Continuation<? super List<? extends CourseModel>> c) {
    // Runs a query built by the caller, for example one with its own ORDER BY, and maps the rows
    // through readAll. The query is a SimpleSQLiteQuery, not a pooled RoomSQLiteQuery, so nothing
    // is released.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends CourseModel>>() {
      @Override
      public List<? extends CourseModel> call() throws Exception {
        return readAll(query);
      }
    }, c);
  }

  // No type converters are needed, since every course column is a plain number or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Rows are mapped by column name; a column missing from the result gives 0, false or "".
  private List<CourseModel> readAll(final androidx.sqlite.db.SupportSQLiteQuery query) {
    // The false flag reads the cursor row by row instead of copying it into memory first; finally
    // closes it.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _id = _cursor.getColumnIndex("id");
      final int _name = _cursor.getColumnIndex("name");
      final int _sub = _cursor.getColumnIndex("sub");
      final int _main = _cursor.getColumnIndex("main");
      final int _sort = _cursor.getColumnIndex("sort");
      final int _selected = _cursor.getColumnIndex("isSelected");
      // getCount sizes the list once; an empty result gives an empty list, never null.
      final List<CourseModel> _result = new ArrayList<CourseModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new CourseModel(
            _id == -1 ? 0 : _cursor.getInt(_id),
            _name == -1 || _cursor.isNull(_name) ? "" : _cursor.getString(_name),
            _sub == -1 || _cursor.isNull(_sub) ? "" : _cursor.getString(_sub),
            _main != -1 && _cursor.getInt(_main) != 0,
            _sort == -1 ? 0 : _cursor.getInt(_sort),
            _selected != -1 && _cursor.getInt(_selected) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
