/*
 * Stores and reads Configuration.Countries objects in the `country` table through Room, using the
 * columns name, code, languages, selected and sort. Inserts, updates and delete-all run as
 * transactions on Room's coroutine executor, through two adapters and a shared delete statement
 * that the constructor creates once. CountryConverter turns the languages list into a string for
 * storage and parses it back on each read. getAll reads every row with a fixed column order,
 * executeQuery maps any caller-built query by column name and fills defaults for absent columns,
 * and isEmpty is delegated to CountryDao's default body.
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

import com.ixbedor.exam.esthetician.core.database.convert.CountryConverter;
import com.ixbedor.exam.esthetician.network.model.courses.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Configuration.Countries> __insertionAdapterOfCountries;

  private final EntityDeletionOrUpdateAdapter<Configuration.Countries> __updateAdapterOfCountries;

  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  // One converter instance serves both bind methods, getAll and the cursor converter, so languages
  // are encoded and decoded the same way everywhere.
  private final CountryConverter __countryConverter = new CountryConverter();

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes an insert that clashes on a key replace the stored row instead of failing,
    // so re-inserting a country overwrites it.
    this.__insertionAdapterOfCountries = new EntityInsertionAdapter<Configuration.Countries>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `country` (`name`,`code`,`languages`,`selected`,`sort`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Configuration.Countries value) {
        // name and code may be null, and a null is bound as SQL NULL. getAll and the cursor
        // converter read such a value back as null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        final String _tmp;
        // The encoded languages string may be null, and a null is stored as SQL NULL. Reading
        // passes that null to string2Language, whose result becomes the languages list.
        _tmp = __countryConverter.languages2string(value.getLanguages());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        // selected is stored as the integer 1 for true and 0 for false, because the statement only
        // binds numbers and strings here.
        _tmp_1 = value.getSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getSort());
      }
    };
    // Rows are matched on name, so the update can rewrite code, languages, selected and sort for a
    // country found by its name.
    this.__updateAdapterOfCountries = new EntityDeletionOrUpdateAdapter<Configuration.Countries>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `country` SET `name` = ?,`code` = ?,`languages` = ?,`selected` = ?,`sort` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Configuration.Countries value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        final String _tmp;
        _tmp = __countryConverter.languages2string(value.getLanguages());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.getSelected() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getSort());
        // A null name binds NULL at position 6, and `name = NULL` is never true in SQL, so an
        // object with a null name updates no row.
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
      }
    };
    // The statement has no WHERE clause, so it removes every country row. It is compiled once and
    // reused through acquire and release.
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM country";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Configuration.Countries obj, Continuation<? super Unit> c) {
    // Passing true runs the callable on Room's transaction executor. The explicit transaction
    // undoes the insert if binding or executing throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCountries.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object insert(final List<? extends Configuration.Countries> obj,
      Continuation<? super Unit> c) {
    // The whole list goes in under one transaction, so a failure on any element leaves none of the
    // list written.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCountries.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object update(final List<? extends Configuration.Countries> obj,
      Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each list element is updated in turn inside one transaction. If any element throws,
          // setTransactionSuccessful is skipped and endTransaction rolls back the elements
          // already written.
          __updateAdapterOfCountries.handleMultiple(obj);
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
        // The statement is acquired before the transaction and released in finally after it ends,
        // so the pooled statement is returned even if the delete fails.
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

  // Each call acquires its own query object and releases it in finally after the cursor closes, so
  // the query cannot be reused once the call completes. The cancellation signal lets cancelling
  // the coroutine abort the read.
  @Override
  public Object getAll(Continuation<? super List<Configuration.Countries>> c) {
    final String _sql = "SELECT `country`.`name` AS `name`, `country`.`code` AS `code`, `country`.`languages` AS `languages`, `country`.`selected` AS `selected`, `country`.`sort` AS `sort` FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Configuration.Countries>>() {
      @Override
      public List<Configuration.Countries> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount pre-sizes the list, and a table with no rows yields an empty list rather than
          // null.
          final List<Configuration.Countries> _result = new ArrayList<Configuration.Countries>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Configuration.Countries _item;
            final String _tmpName;
            // Fixed indices 0 to 4 follow the SELECT column order: name, code, languages,
            // selected, sort.
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            final String _tmpCode;
            if (_cursor.isNull(1)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(1);
            }
            final List<Configuration.Language> _tmpLanguages;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpLanguages = __countryConverter.string2Language(_tmp);
            final boolean _tmpSelected;
            final int _tmp_1;
            // Any nonzero value reads as true. For example, a stored 1 or 2 gives true and 0 gives
            // false; a NULL read through getInt is not checked here.
            _tmp_1 = _cursor.getInt(3);
            _tmpSelected = _tmp_1 != 0;
            final int _tmpSort;
            _tmpSort = _cursor.getInt(4);
            _item = new Configuration.Countries(_tmpName,_tmpCode,_tmpLanguages,_tmpSelected,_tmpSort);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, c);
  }

  // The caller builds and owns the query, so it is not released here. Its rows are mapped by
  // column name in the cursor converter.
  @Override
  public Object executeQuery(final SimpleSQLiteQuery query,
      Continuation<? super List<? extends Configuration.Countries>> c) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends Configuration.Countries>>() {
      @Override
      public List<? extends Configuration.Countries> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<Configuration.Countries> _result = new ArrayList<Configuration.Countries>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Configuration.Countries _item;
            _item = __entityCursorConverter_comIxbedorExamEstheticianNetworkModelCoursesConfigurationCountries(_cursor);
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
  public Object isEmpty(Continuation<? super Boolean> $completion) {
    // Delegates to the default body declared on CountryDao, passing this DAO so that body can call
    // the other methods.
    return CountryDao.DefaultImpls.isEmpty(CountryDao_Impl.this, $completion);
  }

  // Returns an empty list; the only converter this class uses is created as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // getColumnIndex returns -1 when the query lacks a column, and each such field gets a default:
  // null for name, code and languages (the converter is not called), false for selected and 0 for
  // sort. For example, `SELECT name, sort FROM country` yields objects with code null, languages
  // null and selected false.
  private Configuration.Countries __entityCursorConverter_comIxbedorExamEstheticianNetworkModelCoursesConfigurationCountries(
      Cursor cursor) {
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCode = cursor.getColumnIndex("code");
    final int _cursorIndexOfLanguages = cursor.getColumnIndex("languages");
    final int _cursorIndexOfSelected = cursor.getColumnIndex("selected");
    final int _cursorIndexOfSort = cursor.getColumnIndex("sort");
    final Configuration.Countries _entity;
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      // A column that exists but holds NULL also gives null, so a null name cannot tell an absent
      // column from a stored NULL.
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpCode;
    if (_cursorIndexOfCode == -1) {
      _tmpCode = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCode)) {
        _tmpCode = null;
      } else {
        _tmpCode = cursor.getString(_cursorIndexOfCode);
      }
    }
    final List<Configuration.Language> _tmpLanguages;
    if (_cursorIndexOfLanguages == -1) {
      _tmpLanguages = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfLanguages)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfLanguages);
      }
      _tmpLanguages = __countryConverter.string2Language(_tmp);
    }
    final boolean _tmpSelected;
    // An absent selected column reads as false, the same value as a stored 0.
    if (_cursorIndexOfSelected == -1) {
      _tmpSelected = false;
    } else {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfSelected);
      _tmpSelected = _tmp_1 != 0;
    }
    final int _tmpSort;
    if (_cursorIndexOfSort == -1) {
      _tmpSort = 0;
    } else {
      _tmpSort = cursor.getInt(_cursorIndexOfSort);
    }
    _entity = new Configuration.Countries(_tmpName,_tmpCode,_tmpLanguages,_tmpSelected,_tmpSort);
    return _entity;
  }
}
