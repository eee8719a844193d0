/*
 * Exposes one SQLite database, reached through the Orma library, that holds seven model tables,
 * and hands out per-table objects for creating, inserting, reading, selecting, updating and
 * deleting rows. A Builder turns an Android Context into an instance by wrapping its filled-in
 * options and the shared SCHEMAS list in an RxOrmaConnection. That connection is the only instance
 * state, and every per-table method routes through it. Each table's schema singleton is paired
 * with that connection. Inserts go through a prepared RxInserter, which can also be obtained
 * lazily as an RxJava Single. Transactions can run synchronously or be wrapped in a Completable
 * that runs on subscription.
 */
package li.yapp.sdk.core.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import com.github.gfx.android.orma.Inserter;
import com.github.gfx.android.orma.ModelFactory;
import com.github.gfx.android.orma.OrmaConnection;
import com.github.gfx.android.orma.OrmaDatabaseBuilderBase;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.rx.RxInserter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromRunnable;
import io.reactivex.internal.operators.single.SingleFromCallable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import li.yapp.sdk.features.coupon.data.db.YLCoupon;
import li.yapp.sdk.features.coupon.data.db.YLCoupon_Deleter;
import li.yapp.sdk.features.coupon.data.db.YLCoupon_Relation;
import li.yapp.sdk.features.coupon.data.db.YLCoupon_Schema;
import li.yapp.sdk.features.coupon.data.db.YLCoupon_Selector;
import li.yapp.sdk.features.coupon.data.db.YLCoupon_Updater;
import li.yapp.sdk.features.valvilia.data.db.YLValviLiaSearchHistory;
import li.yapp.sdk.features.valvilia.data.db.YLValviLiaSearchHistory_Deleter;
import li.yapp.sdk.features.valvilia.data.db.YLValviLiaSearchHistory_Relation;
import li.yapp.sdk.features.valvilia.data.db.YLValviLiaSearchHistory_Schema;
import li.yapp.sdk.features.valvilia.data.db.YLValviLiaSearchHistory_Selector;
import li.yapp.sdk.features.valvilia.data.db.YLValviLiaSearchHistory_Updater;
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory;
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory_Deleter;
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory_Relation;
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory_Schema;
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory_Selector;
import li.yapp.sdk.features.news.data.db.YLPrSearchHistory_Updater;
import li.yapp.sdk.model.database.YLBarcodeReaderHistory;
import li.yapp.sdk.model.database.YLBarcodeReaderHistory_Deleter;
import li.yapp.sdk.model.database.YLBarcodeReaderHistory_Relation;
import li.yapp.sdk.model.database.YLBarcodeReaderHistory_Schema;
import li.yapp.sdk.model.database.YLBarcodeReaderHistory_Selector;
import li.yapp.sdk.model.database.YLBarcodeReaderHistory_Updater;
import li.yapp.sdk.model.database.YLFavorite;
import li.yapp.sdk.model.database.YLFavorite_Deleter;
import li.yapp.sdk.model.database.YLFavorite_Relation;
import li.yapp.sdk.model.database.YLFavorite_Schema;
import li.yapp.sdk.model.database.YLFavorite_Selector;
import li.yapp.sdk.model.database.YLFavorite_Updater;
import li.yapp.sdk.model.database.YLSearchBarHistory;
import li.yapp.sdk.model.database.YLSearchBarHistory_Deleter;
import li.yapp.sdk.model.database.YLSearchBarHistory_Relation;
import li.yapp.sdk.model.database.YLSearchBarHistory_Schema;
import li.yapp.sdk.model.database.YLSearchBarHistory_Selector;
import li.yapp.sdk.model.database.YLSearchBarHistory_Updater;
import li.yapp.sdk.model.database.YLYappliAnalyticsData;
import li.yapp.sdk.model.database.YLYappliAnalyticsData_Deleter;
import li.yapp.sdk.model.database.YLYappliAnalyticsData_Relation;
import li.yapp.sdk.model.database.YLYappliAnalyticsData_Schema;
import li.yapp.sdk.model.database.YLYappliAnalyticsData_Selector;
import li.yapp.sdk.model.database.YLYappliAnalyticsData_Updater;

/**
 * Holds no state besides the connection field, so any number of helper objects from the methods
 * below can share one database; passing a different RxOrmaConnection to the constructor redirects
 * every method at once.
 */
public class OrmaDatabase
{
    /**
     * Builder.getSchemaHash reports this value. It is a static field read at call time, so
     * whatever it holds when a builder asks is what the builder reports.
     */
    public static String SCHEMA_HASH = "CDD83D8CD89FC9F20F7755D7800E1DA1160071BF6D815940FFF9DA3ED7D8A662";
    /**
     * The seven table schemas, in this order, are given to every connection that build() creates
     * and are returned by getSchemas(). Arrays.asList yields a fixed-size list, so adding or
     * removing elements fails; a new table must be added here so the connection knows about it.
     */
    public static final List<Schema<?>> SCHEMAS = Arrays.asList(
            YLPrSearchHistory_Schema.INSTANCE,
            YLValviLiaSearchHistory_Schema.INSTANCE,
            YLCoupon_Schema.INSTANCE,
            YLBarcodeReaderHistory_Schema.INSTANCE,
            YLFavorite_Schema.INSTANCE,
            YLSearchBarHistory_Schema.INSTANCE,
            YLYappliAnalyticsData_Schema.INSTANCE
    );
    /**
     * Stores the connection as given, with no null check, so a null connection only surfaces when
     * a table method dereferences it.
     */
    public OrmaDatabase(RxOrmaConnection connection)
    {
        this.connection = connection;
    }

    /**
     * Returns the same object as getRxConnection(); the Rx connection is used where a plain
     * OrmaConnection is asked for, so callers of either method share one connection.
     */
    public OrmaConnection getConnection()
    {
        return getRxConnection();
    }

    /**
     * Returns the static list itself rather than a copy, so every instance reports the same seven
     * schemas regardless of which connection it wraps.
     */
    public List<Schema<?>> getSchemas()
    {
        return SCHEMAS;
    }

    /**
     * Delegates to the connection; the declared SQLiteConstraintException is passed to the caller
     * unhandled.
     */
    public void migrate()
            throws SQLiteConstraintException
    {
        connection.migrate();
    }

    /**
     * Entry point for building an instance: configure the returned Builder, then call build().
     */
    public static Builder builder(Context context)
    {
        return new Builder(context);
    }

    /**
     * Inherits option handling from OrmaDatabaseBuilderBase; the subclass adds only the schema
     * hash and the final assembly into an OrmaDatabase.
     */
    public static class Builder extends OrmaDatabaseBuilderBase<Builder>
    {
        public Builder(Context context)
        {
            super(context);
        }

        /**
         * Overrides the base method so the builder reports the static SCHEMA_HASH.
         */
        @Override
        public String getSchemaHash()
        {
            return SCHEMA_HASH;
        }

        /**
         * Each call creates a new connection and a new OrmaDatabase, so calling it twice yields
         * two instances that do not share a connection object.
         */
        public OrmaDatabase build()
        {
            // fillDefaults() comes from the base builder and completes the options before they are
            // passed, together with the shared SCHEMAS list, into the new RxOrmaConnection.
            return new OrmaDatabase(new RxOrmaConnection(fillDefaults(), SCHEMAS));
        }
    }

    /**
     * Each create method passes the table's schema singleton and the caller's factory to
     * connection.createModel, so the factory decides how the model is built; the seven methods
     * differ only in table.
     */
    public YLPrSearchHistory createYLPrSearchHistory(ModelFactory<YLPrSearchHistory> factory)
    {
        return connection.createModel(YLPrSearchHistory_Schema.INSTANCE, factory);
    }
    public YLValviLiaSearchHistory createYLValviLiaSearchHistory(ModelFactory<YLValviLiaSearchHistory> factory)
    {
        return connection.createModel(YLValviLiaSearchHistory_Schema.INSTANCE, factory);
    }
    public YLCoupon createYLCoupon(ModelFactory<YLCoupon> factory)
    {
        return connection.createModel(YLCoupon_Schema.INSTANCE, factory);
    }
    public YLBarcodeReaderHistory createYLBarcodeReaderHistory(ModelFactory<YLBarcodeReaderHistory> factory)
    {
        return connection.createModel(YLBarcodeReaderHistory_Schema.INSTANCE, factory);
    }
    /**
     * Same pattern as the other create methods, bound to the favorite table's schema.
     */
    public YLFavorite createYLFavorite(ModelFactory<YLFavorite> factory)
    {
        return connection.createModel(YLFavorite_Schema.INSTANCE, factory);
    }
    public YLSearchBarHistory createYLSearchBarHistory(ModelFactory<YLSearchBarHistory> factory)
    {
        return connection.createModel(YLSearchBarHistory_Schema.INSTANCE, factory);
    }
    public YLYappliAnalyticsData createYLYappliAnalyticsData(ModelFactory<YLYappliAnalyticsData> factory)
    {
        return connection.createModel(YLYappliAnalyticsData_Schema.INSTANCE, factory);
    }
    /**
     * Each insert method builds a fresh inserter with the default overload (conflict algorithm 0,
     * reuse true), executes it once for the model and returns execute's long result. The finally
     * block closes the inserter even when execute throws, so no inserter outlives the call. For
     * many rows, a caller can hold one prepared inserter instead of calling this repeatedly.
     */
    public long insertIntoYLPrSearchHistory(YLPrSearchHistory model)
    {
        Inserter<YLPrSearchHistory> inserter = prepareInsertIntoYLPrSearchHistory();
        try {
            // The result of execute is returned before close runs; the finally block still runs
            // after the value is computed.
            return inserter.execute(model);
        } finally {
            inserter.close();
        }
    }
    public long insertIntoYLValviLiaSearchHistory(YLValviLiaSearchHistory model)
    {
        Inserter<YLValviLiaSearchHistory> inserter = prepareInsertIntoYLValviLiaSearchHistory();
        try {
            return inserter.execute(model);
        } finally {
            inserter.close();
        }
    }
    public long insertIntoYLCoupon(YLCoupon model)
    {
        Inserter<YLCoupon> inserter = prepareInsertIntoYLCoupon();
        try {
            return inserter.execute(model);
        } finally {
            inserter.close();
        }
    }
    public long insertIntoYLBarcodeReaderHistory(YLBarcodeReaderHistory model)
    {
        Inserter<YLBarcodeReaderHistory> inserter = prepareInsertIntoYLBarcodeReaderHistory();
        try {
            return inserter.execute(model);
        } finally {
            inserter.close();
        }
    }
    /**
     * Same single-shot insert as above for the favorite table; a failure inside execute propagates
     * after the inserter is closed.
     */
    public long insertIntoYLFavorite(YLFavorite model)
    {
        Inserter<YLFavorite> inserter = prepareInsertIntoYLFavorite();
        try {
            return inserter.execute(model);
        } finally {
            inserter.close();
        }
    }
    public long insertIntoYLSearchBarHistory(YLSearchBarHistory model)
    {
        Inserter<YLSearchBarHistory> inserter = prepareInsertIntoYLSearchBarHistory();
        try {
            return inserter.execute(model);
        } finally {
            inserter.close();
        }
    }
    public long insertIntoYLYappliAnalyticsData(YLYappliAnalyticsData model)
    {
        Inserter<YLYappliAnalyticsData> inserter = prepareInsertIntoYLYappliAnalyticsData();
        try {
            return inserter.execute(model);
        } finally {
            inserter.close();
        }
    }
    /**
     * Builds one model from the cursor's current row through the table schema. The third argument,
     * 0, is the column offset, so the table's columns must start at the cursor's first column, as
     * in a query that selects exactly that table's columns.
     */
    public YLPrSearchHistory newYLPrSearchHistoryFromCursor(android.database.Cursor cursor)
    {
        return YLPrSearchHistory_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    public YLValviLiaSearchHistory newYLValviLiaSearchHistoryFromCursor(android.database.Cursor cursor)
    {
        return YLValviLiaSearchHistory_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    public YLCoupon newYLCouponFromCursor(android.database.Cursor cursor)
    {
        return YLCoupon_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    public YLBarcodeReaderHistory newYLBarcodeReaderHistoryFromCursor(android.database.Cursor cursor)
    {
        return YLBarcodeReaderHistory_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    /**
     * Same cursor mapping for the favorite table, again reading from column 0 of the current row.
     */
    public YLFavorite newYLFavoriteFromCursor(android.database.Cursor cursor)
    {
        return YLFavorite_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    public YLSearchBarHistory newYLSearchBarHistoryFromCursor(android.database.Cursor cursor)
    {
        return YLSearchBarHistory_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    public YLYappliAnalyticsData newYLYappliAnalyticsDataFromCursor(android.database.Cursor cursor)
    {
        return YLYappliAnalyticsData_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    /**
     * Each select method returns a new selector bound to this connection and the table's schema,
     * so separate calls never share filter or ordering state.
     */
    public YLPrSearchHistory_Selector selectFromYLPrSearchHistory()
    {
        return new YLPrSearchHistory_Selector(connection, YLPrSearchHistory_Schema.INSTANCE);
    }
    public YLValviLiaSearchHistory_Selector selectFromYLValviLiaSearchHistory()
    {
        return new YLValviLiaSearchHistory_Selector(connection, YLValviLiaSearchHistory_Schema.INSTANCE);
    }
    public YLCoupon_Selector selectFromYLCoupon()
    {
        return new YLCoupon_Selector(connection, YLCoupon_Schema.INSTANCE);
    }
    public YLBarcodeReaderHistory_Selector selectFromYLBarcodeReaderHistory()
    {
        return new YLBarcodeReaderHistory_Selector(connection, YLBarcodeReaderHistory_Schema.INSTANCE);
    }
    public YLFavorite_Selector selectFromYLFavorite()
    {
        return new YLFavorite_Selector(connection, YLFavorite_Schema.INSTANCE);
    }
    public YLSearchBarHistory_Selector selectFromYLSearchBarHistory()
    {
        return new YLSearchBarHistory_Selector(connection, YLSearchBarHistory_Schema.INSTANCE);
    }
    public YLYappliAnalyticsData_Selector selectFromYLYappliAnalyticsData()
    {
        return new YLYappliAnalyticsData_Selector(connection, YLYappliAnalyticsData_Schema.INSTANCE);
    }
    /**
     * Relation objects are created fresh per call, like the selectors, and are bound to the same
     * connection and schema singleton.
     */
    public YLPrSearchHistory_Relation relationOfYLPrSearchHistory()
    {
        return new YLPrSearchHistory_Relation(connection, YLPrSearchHistory_Schema.INSTANCE);
    }
    public YLValviLiaSearchHistory_Relation relationOfYLValviLiaSearchHistory()
    {
        return new YLValviLiaSearchHistory_Relation(connection, YLValviLiaSearchHistory_Schema.INSTANCE);
    }
    public YLCoupon_Relation relationOfYLCoupon()
    {
        return new YLCoupon_Relation(connection, YLCoupon_Schema.INSTANCE);
    }
    public YLBarcodeReaderHistory_Relation relationOfYLBarcodeReaderHistory()
    {
        return new YLBarcodeReaderHistory_Relation(connection, YLBarcodeReaderHistory_Schema.INSTANCE);
    }
    public YLFavorite_Relation relationOfYLFavorite()
    {
        return new YLFavorite_Relation(connection, YLFavorite_Schema.INSTANCE);
    }
    public YLSearchBarHistory_Relation relationOfYLSearchBarHistory()
    {
        return new YLSearchBarHistory_Relation(connection, YLSearchBarHistory_Schema.INSTANCE);
    }
    public YLYappliAnalyticsData_Relation relationOfYLYappliAnalyticsData()
    {
        return new YLYappliAnalyticsData_Relation(connection, YLYappliAnalyticsData_Schema.INSTANCE);
    }
    /**
     * Each update method returns a new updater for its table; conditions and values set on one
     * updater do not leak into another.
     */
    public YLPrSearchHistory_Updater updateYLPrSearchHistory()
    {
        return new YLPrSearchHistory_Updater(connection, YLPrSearchHistory_Schema.INSTANCE);
    }
    public YLValviLiaSearchHistory_Updater updateYLValviLiaSearchHistory()
    {
        return new YLValviLiaSearchHistory_Updater(connection, YLValviLiaSearchHistory_Schema.INSTANCE);
    }
    public YLCoupon_Updater updateYLCoupon()
    {
        return new YLCoupon_Updater(connection, YLCoupon_Schema.INSTANCE);
    }
    public YLBarcodeReaderHistory_Updater updateYLBarcodeReaderHistory()
    {
        return new YLBarcodeReaderHistory_Updater(connection, YLBarcodeReaderHistory_Schema.INSTANCE);
    }
    public YLFavorite_Updater updateYLFavorite()
    {
        return new YLFavorite_Updater(connection, YLFavorite_Schema.INSTANCE);
    }
    public YLSearchBarHistory_Updater updateYLSearchBarHistory()
    {
        return new YLSearchBarHistory_Updater(connection, YLSearchBarHistory_Schema.INSTANCE);
    }
    public YLYappliAnalyticsData_Updater updateYLYappliAnalyticsData()
    {
        return new YLYappliAnalyticsData_Updater(connection, YLYappliAnalyticsData_Schema.INSTANCE);
    }
    /**
     * Each delete method returns a new deleter bound to the table schema; creating it does not by
     * itself remove any rows.
     */
    public YLPrSearchHistory_Deleter deleteFromYLPrSearchHistory()
    {
        return new YLPrSearchHistory_Deleter(connection, YLPrSearchHistory_Schema.INSTANCE);
    }
    public YLValviLiaSearchHistory_Deleter deleteFromYLValviLiaSearchHistory()
    {
        return new YLValviLiaSearchHistory_Deleter(connection, YLValviLiaSearchHistory_Schema.INSTANCE);
    }
    public YLCoupon_Deleter deleteFromYLCoupon()
    {
        return new YLCoupon_Deleter(connection, YLCoupon_Schema.INSTANCE);
    }
    public YLBarcodeReaderHistory_Deleter deleteFromYLBarcodeReaderHistory()
    {
        return new YLBarcodeReaderHistory_Deleter(connection, YLBarcodeReaderHistory_Schema.INSTANCE);
    }
    public YLFavorite_Deleter deleteFromYLFavorite()
    {
        return new YLFavorite_Deleter(connection, YLFavorite_Schema.INSTANCE);
    }
    public YLSearchBarHistory_Deleter deleteFromYLSearchBarHistory()
    {
        return new YLSearchBarHistory_Deleter(connection, YLSearchBarHistory_Schema.INSTANCE);
    }
    public YLYappliAnalyticsData_Deleter deleteFromYLYappliAnalyticsData()
    {
        return new YLYappliAnalyticsData_Deleter(connection, YLYappliAnalyticsData_Schema.INSTANCE);
    }
    // Methods for RxJava supports

    public final RxOrmaConnection connection;

    /**
     * Accessor for the public final connection field declared just above; getConnection() returns
     * the same object.
     */
    public RxOrmaConnection getRxConnection()
    {
        return connection;
    }

    /**
     * Wraps inserter creation in SingleFromCallable, so no inserter is made when this method
     * returns; call() runs on each subscription and each subscriber gets its own RxInserter. If
     * the constructor throws, the exception reaches the subscriber as an error instead of being
     * thrown here. Creation happens on whatever thread the subscription runs on.
     */
    public Single<RxInserter<YLPrSearchHistory>> prepareInsertIntoYLPrSearchHistoryAsSingle(int conflictAlgorithm, boolean reuseInserter)
    {
        // The parameters are copied into final locals so the anonymous Callable can capture them.
        final int conflictAlgorithm_ = conflictAlgorithm;
        final boolean reuseInserter_ = reuseInserter;
        return new SingleFromCallable<>(new Callable<RxInserter<YLPrSearchHistory>>() {
            @Override
            public RxInserter<YLPrSearchHistory> call() throws Exception {
                return new RxInserter<>(connection, YLPrSearchHistory_Schema.INSTANCE, conflictAlgorithm_, reuseInserter_);
            }
        });
    }

    /**
     * Eager counterpart of the Single variant: the RxInserter is created immediately with the
     * given conflict algorithm and reuse flag, and the caller owns it and must close it.
     */
    public RxInserter<YLPrSearchHistory> prepareInsertIntoYLPrSearchHistory(int conflictAlgorithm, boolean reuseInserter)
    {
        return new RxInserter<>(connection, YLPrSearchHistory_Schema.INSTANCE, conflictAlgorithm, reuseInserter);
    }

    /**
     * Fixes reuseInserter to true and forwards the caller's conflict algorithm.
     */
    public RxInserter<YLPrSearchHistory> prepareInsertIntoYLPrSearchHistory(int conflictAlgorithm)
    {
        return prepareInsertIntoYLPrSearchHistory(conflictAlgorithm,true);
    }

    /**
     * Uses 0 as the conflict algorithm and true for reuse; the insertIntoYLPrSearchHistory method
     * above relies on this overload.
     */
    public RxInserter<YLPrSearchHistory> prepareInsertIntoYLPrSearchHistory()
    {
        return prepareInsertIntoYLPrSearchHistory(0, true);
    }

    /**
     * Lazy form with reuse fixed to true; the inserter is still made only when the Single is
     * subscribed.
     */
    public Single<RxInserter<YLPrSearchHistory>> prepareInsertIntoYLPrSearchHistoryAsSingle(int conflictAlgorithm)
    {
        return prepareInsertIntoYLPrSearchHistoryAsSingle(conflictAlgorithm,true);
    }

    /**
     * Lazy form with both defaults, 0 and true, matching the eager no-argument overload.
     */
    public Single<RxInserter<YLPrSearchHistory>> prepareInsertIntoYLPrSearchHistoryAsSingle()
    {
        return prepareInsertIntoYLPrSearchHistoryAsSingle(0, true);
    }

    /**
     * Same deferred creation as the first table's Single variant; subscribing twice creates two
     * independent inserters.
     */
    public Single<RxInserter<YLValviLiaSearchHistory>> prepareInsertIntoYLValviLiaSearchHistoryAsSingle(int conflictAlgorithm, boolean reuseInserter)
    {
        final int conflictAlgorithm_ = conflictAlgorithm;
        final boolean reuseInserter_ = reuseInserter;
        return new SingleFromCallable<>(new Callable<RxInserter<YLValviLiaSearchHistory>>() {
            @Override
            public RxInserter<YLValviLiaSearchHistory> call() throws Exception {
                return new RxInserter<>(connection, YLValviLiaSearchHistory_Schema.INSTANCE, conflictAlgorithm_, reuseInserter_);
            }
        });
    }

    /**
     * Eager inserter for this table; the six-method pattern (full, one-argument and no-argument,
     * each eager and lazy) repeats per table, with identical defaults.
     */
    public RxInserter<YLValviLiaSearchHistory> prepareInsertIntoYLValviLiaSearchHistory(int conflictAlgorithm, boolean reuseInserter)
    {
        return new RxInserter<>(connection, YLValviLiaSearchHistory_Schema.INSTANCE, conflictAlgorithm, reuseInserter);
    }

    public RxInserter<YLValviLiaSearchHistory> prepareInsertIntoYLValviLiaSearchHistory(int conflictAlgorithm)
    {
        return prepareInsertIntoYLValviLiaSearchHistory(conflictAlgorithm,true);
    }

    public RxInserter<YLValviLiaSearchHistory> prepareInsertIntoYLValviLiaSearchHistory()
    {
        return prepareInsertIntoYLValviLiaSearchHistory(0, true);
    }

    public Single<RxInserter<YLValviLiaSearchHistory>> prepareInsertIntoYLValviLiaSearchHistoryAsSingle(int conflictAlgorithm)
    {
        return prepareInsertIntoYLValviLiaSearchHistoryAsSingle(conflictAlgorithm,true);
    }

    public Single<RxInserter<YLValviLiaSearchHistory>> prepareInsertIntoYLValviLiaSearchHistoryAsSingle()
    {
        return prepareInsertIntoYLValviLiaSearchHistoryAsSingle(0, true);
    }

    /**
     * Deferred inserter for coupon rows; the captured conflict algorithm and reuse flag stay fixed
     * for every subscription to the returned Single.
     */
    public Single<RxInserter<YLCoupon>> prepareInsertIntoYLCouponAsSingle(int conflictAlgorithm, boolean reuseInserter)
    {
        final int conflictAlgorithm_ = conflictAlgorithm;
        final boolean reuseInserter_ = reuseInserter;
        return new SingleFromCallable<>(new Callable<RxInserter<YLCoupon>>() {
            @Override
            public RxInserter<YLCoupon> call() throws Exception {
                return new RxInserter<>(connection, YLCoupon_Schema.INSTANCE, conflictAlgorithm_, reuseInserter_);
            }
        });
    }

    /**
     * Returns an open inserter that insertIntoYLCoupon closes right after one execute; callers
     * using it directly must close it themselves.
     */
    public RxInserter<YLCoupon> prepareInsertIntoYLCoupon(int conflictAlgorithm, boolean reuseInserter)
    {
        return new RxInserter<>(connection, YLCoupon_Schema.INSTANCE, conflictAlgorithm, reuseInserter);
    }

    public RxInserter<YLCoupon> prepareInsertIntoYLCoupon(int conflictAlgorithm)
    {
        return prepareInsertIntoYLCoupon(conflictAlgorithm,true);
    }

    public RxInserter<YLCoupon> prepareInsertIntoYLCoupon()
    {
        return prepareInsertIntoYLCoupon(0, true);
    }

    public Single<RxInserter<YLCoupon>> prepareInsertIntoYLCouponAsSingle(int conflictAlgorithm)
    {
        return prepareInsertIntoYLCouponAsSingle(conflictAlgorithm,true);
    }

    public Single<RxInserter<YLCoupon>> prepareInsertIntoYLCouponAsSingle()
    {
        return prepareInsertIntoYLCouponAsSingle(0, true);
    }

    /**
     * Deferred inserter creation for barcode reader history, following the same SingleFromCallable
     * pattern.
     */
    public Single<RxInserter<YLBarcodeReaderHistory>> prepareInsertIntoYLBarcodeReaderHistoryAsSingle(int conflictAlgorithm, boolean reuseInserter)
    {
        final int conflictAlgorithm_ = conflictAlgorithm;
        final boolean reuseInserter_ = reuseInserter;
        return new SingleFromCallable<>(new Callable<RxInserter<YLBarcodeReaderHistory>>() {
            @Override
            public RxInserter<YLBarcodeReaderHistory> call() throws Exception {
                return new RxInserter<>(connection, YLBarcodeReaderHistory_Schema.INSTANCE, conflictAlgorithm_, reuseInserter_);
            }
        });
    }

    public RxInserter<YLBarcodeReaderHistory> prepareInsertIntoYLBarcodeReaderHistory(int conflictAlgorithm, boolean reuseInserter)
    {
        return new RxInserter<>(connection, YLBarcodeReaderHistory_Schema.INSTANCE, conflictAlgorithm, reuseInserter);
    }

    public RxInserter<YLBarcodeReaderHistory> prepareInsertIntoYLBarcodeReaderHistory(int conflictAlgorithm)
    {
        return prepareInsertIntoYLBarcodeReaderHistory(conflictAlgorithm,true);
    }

    public RxInserter<YLBarcodeReaderHistory> prepareInsertIntoYLBarcodeReaderHistory()
    {
        return prepareInsertIntoYLBarcodeReaderHistory(0, true);
    }

    public Single<RxInserter<YLBarcodeReaderHistory>> prepareInsertIntoYLBarcodeReaderHistoryAsSingle(int conflictAlgorithm)
    {
        return prepareInsertIntoYLBarcodeReaderHistoryAsSingle(conflictAlgorithm,true);
    }

    public Single<RxInserter<YLBarcodeReaderHistory>> prepareInsertIntoYLBarcodeReaderHistoryAsSingle()
    {
        return prepareInsertIntoYLBarcodeReaderHistoryAsSingle(0, true);
    }

    /**
     * Deferred inserter for favorites; errors from creating it are delivered through the Single.
     */
    public Single<RxInserter<YLFavorite>> prepareInsertIntoYLFavoriteAsSingle(int conflictAlgorithm, boolean reuseInserter)
    {
        final int conflictAlgorithm_ = conflictAlgorithm;
        final boolean reuseInserter_ = reuseInserter;
        return new SingleFromCallable<>(new Callable<RxInserter<YLFavorite>>() {
            @Override
            public RxInserter<YLFavorite> call() throws Exception {
                return new RxInserter<>(connection, YLFavorite_Schema.INSTANCE, conflictAlgorithm_, reuseInserter_);
            }
        });
    }

    public RxInserter<YLFavorite> prepareInsertIntoYLFavorite(int conflictAlgorithm, boolean reuseInserter)
    {
        return new RxInserter<>(connection, YLFavorite_Schema.INSTANCE, conflictAlgorithm, reuseInserter);
    }

    public RxInserter<YLFavorite> prepareInsertIntoYLFavorite(int conflictAlgorithm)
    {
        return prepareInsertIntoYLFavorite(conflictAlgorithm,true);
    }

    public RxInserter<YLFavorite> prepareInsertIntoYLFavorite()
    {
        return prepareInsertIntoYLFavorite(0, true);
    }

    public Single<RxInserter<YLFavorite>> prepareInsertIntoYLFavoriteAsSingle(int conflictAlgorithm)
    {
        return prepareInsertIntoYLFavoriteAsSingle(conflictAlgorithm,true);
    }

    public Single<RxInserter<YLFavorite>> prepareInsertIntoYLFavoriteAsSingle()
    {
        return prepareInsertIntoYLFavoriteAsSingle(0, true);
    }

    /**
     * Deferred inserter for search bar history, created anew for each subscriber.
     */
    public Single<RxInserter<YLSearchBarHistory>> prepareInsertIntoYLSearchBarHistoryAsSingle(int conflictAlgorithm, boolean reuseInserter)
    {
        final int conflictAlgorithm_ = conflictAlgorithm;
        final boolean reuseInserter_ = reuseInserter;
        return new SingleFromCallable<>(new Callable<RxInserter<YLSearchBarHistory>>() {
            @Override
            public RxInserter<YLSearchBarHistory> call() throws Exception {
                return new RxInserter<>(connection, YLSearchBarHistory_Schema.INSTANCE, conflictAlgorithm_, reuseInserter_);
            }
        });
    }

    public RxInserter<YLSearchBarHistory> prepareInsertIntoYLSearchBarHistory(int conflictAlgorithm, boolean reuseInserter)
    {
        return new RxInserter<>(connection, YLSearchBarHistory_Schema.INSTANCE, conflictAlgorithm, reuseInserter);
    }

    public RxInserter<YLSearchBarHistory> prepareInsertIntoYLSearchBarHistory(int conflictAlgorithm)
    {
        return prepareInsertIntoYLSearchBarHistory(conflictAlgorithm,true);
    }

    public RxInserter<YLSearchBarHistory> prepareInsertIntoYLSearchBarHistory()
    {
        return prepareInsertIntoYLSearchBarHistory(0, true);
    }

    public Single<RxInserter<YLSearchBarHistory>> prepareInsertIntoYLSearchBarHistoryAsSingle(int conflictAlgorithm)
    {
        return prepareInsertIntoYLSearchBarHistoryAsSingle(conflictAlgorithm,true);
    }

    public Single<RxInserter<YLSearchBarHistory>> prepareInsertIntoYLSearchBarHistoryAsSingle()
    {
        return prepareInsertIntoYLSearchBarHistoryAsSingle(0, true);
    }

    /**
     * Deferred inserter for analytics data; like the others, it captures the connection field, so
     * it uses whichever connection this instance holds.
     */
    public Single<RxInserter<YLYappliAnalyticsData>> prepareInsertIntoYLYappliAnalyticsDataAsSingle(int conflictAlgorithm, boolean reuseInserter)
    {
        final int conflictAlgorithm_ = conflictAlgorithm;
        final boolean reuseInserter_ = reuseInserter;
        return new SingleFromCallable<>(new Callable<RxInserter<YLYappliAnalyticsData>>() {
            @Override
            public RxInserter<YLYappliAnalyticsData> call() throws Exception {
                return new RxInserter<>(connection, YLYappliAnalyticsData_Schema.INSTANCE, conflictAlgorithm_, reuseInserter_);
            }
        });
    }

    /**
     * Eager inserter for analytics data; insertIntoYLYappliAnalyticsData uses the no-argument
     * overload below, which forwards here with 0 and true.
     */
    public RxInserter<YLYappliAnalyticsData> prepareInsertIntoYLYappliAnalyticsData(int conflictAlgorithm, boolean reuseInserter)
    {
        return new RxInserter<>(connection, YLYappliAnalyticsData_Schema.INSTANCE, conflictAlgorithm, reuseInserter);
    }

    public RxInserter<YLYappliAnalyticsData> prepareInsertIntoYLYappliAnalyticsData(int conflictAlgorithm)
    {
        return prepareInsertIntoYLYappliAnalyticsData(conflictAlgorithm,true);
    }

    public RxInserter<YLYappliAnalyticsData> prepareInsertIntoYLYappliAnalyticsData()
    {
        return prepareInsertIntoYLYappliAnalyticsData(0, true);
    }

    public Single<RxInserter<YLYappliAnalyticsData>> prepareInsertIntoYLYappliAnalyticsDataAsSingle(int conflictAlgorithm)
    {
        return prepareInsertIntoYLYappliAnalyticsDataAsSingle(conflictAlgorithm,true);
    }

    public Single<RxInserter<YLYappliAnalyticsData>> prepareInsertIntoYLYappliAnalyticsDataAsSingle()
    {
        return prepareInsertIntoYLYappliAnalyticsDataAsSingle(0, true);
    }

    /**
     * Runs the runnable in a non-exclusive transaction; it is committed only
     * if the runnable completes without throwing.
     */
    public void transactionNonExclusiveSync(final Runnable transactionBody)
    {
        // The body runs only after beginTransactionNonExclusive(). setTransactionSuccessful() is
        // reached only when the body returns normally. If the body throws, endTransaction() still
        // runs, the work is rolled back, and the exception propagates to the caller.
        connection.transactionNonExclusiveSync(transactionBody);
    }

    /**
     * Returns a Completable that does nothing until subscribed; each subscription runs the whole
     * non-exclusive transaction again, and an exception from the body reaches the subscriber as an
     * error.
     */
    public Completable transactionNonExclusiveAsCompletable(final Runnable transactionBody)
    {
        final Runnable runnable = new Runnable() {
            @Override
            public void run()
            {
                // Calls this class's synchronous method rather than the connection directly, so
                // the Completable and the synchronous path share the same transaction handling.
                transactionNonExclusiveSync(transactionBody);
            }
        };
        // CompletableFromRunnable runs the runnable on the subscribing thread, so the caller picks
        // the thread with subscribeOn.
        return new CompletableFromRunnable(runnable);
    }

    /**
     * Runs the runnable in a transaction on the connection.
     */
    public void transactionSync(final Runnable transactionBody)
    {
        // Delegates to the connection's transactionSync; unlike the method above, it does not
        // request the non-exclusive form.
        connection.transactionSync(transactionBody);
    }

    /**
     * Deferred wrapper around transactionSync: the transaction runs once per subscription, on the
     * subscribing thread, and a thrown exception becomes an error on the Completable.
     */
    public Completable transactionAsCompletable(final Runnable transactionBody)
    {
        final Runnable runnable = new Runnable() {
            @Override
            public void run()
            {
                // Goes through this instance's transactionSync, so both transaction entry points
                // stay routed through one synchronous method.
                transactionSync(transactionBody);
            }
        };
        return new CompletableFromRunnable(runnable);
    }

    /**
     * Runs the connection's delete-all task in a transaction.
     */
    public void deleteAll()
    {
        // Delegates to the connection's deleteAll.
        connection.deleteAll();
    }
}
