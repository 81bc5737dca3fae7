/*
 * Carries out FullStatsDao over the full_stats_dao table. Each FullResponse is one row:
 * FullStatsConverter turns main and rest into text on write and back into objects on read. Writes
 * run in their own transaction, and observe gives a flow of the first row that Room re-runs on
 * every change to the table.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbedor.exam.esthetician.core.database.convert.FullStatsConverter;
import com.ixbedor.exam.esthetician.network.model.stats.StatsRequest.FullResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Stores the full stats (FullResponse) in the full_stats_dao table; main and rest go as JSON
 * text through FullStatsConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FullStatsDao_Impl implements FullStatsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FullResponse> __insertionAdapterOfFullResponse;

  private final EntityDeletionOrUpdateAdapter<FullResponse> __updateAdapterOfFullResponse;

  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  // One converter serves both directions, so its text for main must come out the same each time:
  // the update's WHERE clause matches on that text.
  private final FullStatsConverter __converter = new FullStatsConverter();

  public FullStatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFullResponse = new EntityInsertionAdapter<FullResponse>(__db) {
      @Override
      public String createQuery() {
        // main, as converted text, is the primary key. Inserting a FullResponse whose main
        // converts to the same text replaces that row; a different main adds a second row.
        return "INSERT OR REPLACE INTO `full_stats_dao` (`main`,`rest`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FullResponse value) {
        bindRow(stmt, value);
      }
    };
    this.__updateAdapterOfFullResponse = new EntityDeletionOrUpdateAdapter<FullResponse>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `full_stats_dao` SET `main` = ?,`rest` = ? WHERE `main` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FullResponse value) {
        bindRow(stmt, value);
        // Position 3 repeats main as the key, so an update rewrites rest only for a row that
        // already holds the same main text; a FullResponse whose main has changed matches no row.
        stmt.bindString(3, __converter.StatsFullMain2String(value.getMain()));
      }
    };
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM full_stats_dao";
        return _query;
      }
    };
  }

  private void bindRow(SupportSQLiteStatement stmt, FullResponse value) {
    stmt.bindString(1, __converter.StatsFullMain2String(value.getMain()));
    // rest goes through its own list converter; readAll turns a null or missing rest back into an
    // empty list.
    stmt.bindString(2, __converter.fullStatsList2String(value.getRest()));
  }

  @Override
  public Object insert(final FullResponse obj, Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFullResponse.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object insert(final List<? extends FullResponse> obj, Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The list is written in one transaction, so a failing row rolls back the whole list.
          __insertionAdapterOfFullResponse.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object update(final List<? extends FullResponse> obj, Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple updates each model in list order; an empty list changes nothing.
          __updateAdapterOfFullResponse.handleMultiple(obj);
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
        // Empties the table; an active observe flow re-runs and then emits null.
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
  public Flow<FullResponse> observe() {
    // Without ORDER BY, when several rows exist, the first one SQLite returns is emitted. The
    // statement is kept for the flow's life and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `full_stats_dao`.`main` AS `main`, `full_stats_dao`.`rest` AS `rest` FROM full_stats_dao", 0);
    // Re-runs whenever the table changes; emits the first row, or null while the table is empty.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"full_stats_dao"}, new Callable<FullResponse>() {
      @Override
      public FullResponse call() throws Exception {
        final List<FullResponse> _list = readAll(_statement);
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object executeQuery(final SimpleSQLiteQuery query,
      Continuation<? super List<? extends FullResponse>> c) {
    // Runs a query built by the caller through the same row mapping; the cancellation signal lets
    // Room stop it when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends FullResponse>>() {
      @Override
      public List<? extends FullResponse> call() throws Exception {
        return readAll(query);
      }
    }, c);
  }

  // Converters are held as a field rather than declared here, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Rows are mapped by column name.
  private List<FullResponse> readAll(final SupportSQLiteQuery query) {
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _main = _cursor.getColumnIndex("main");
      final int _rest = _cursor.getColumnIndex("rest");
      // getCount sizes the list once; an empty table gives an empty list, which observe turns into
      // null.
      final List<FullResponse> _result = new ArrayList<FullResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // main is always passed through the converter, while rest falls back to an empty list when
        // its column is absent or null.
        _result.add(new FullResponse(
            __converter.string2StatsFullMain(_cursor.getString(_main)),
            _rest == -1 || _cursor.isNull(_rest) ? Collections.emptyList() : __converter.fullStatsString2List(_cursor.getString(_rest))));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
