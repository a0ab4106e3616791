/*
 * Room DAO over the HotApp table, where isRandom splits rows into random apps (1) and hot apps
 * (0). Inserts replace any row with the same package name, and getRandom looks up one row by
 * package name.
 */
package com.lw.internalmarkiting.data.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lw.internalmarkiting.data.model.HotApp;

import java.util.List;

@Dao
public interface HotAppDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long addNewAd(HotApp ad);

    @Delete
    void Delete(HotApp ad);

    @Update
    void update(HotApp ad);

    @Query("SELECT packageName FROM HotApp WHERE isRandom=1")
    List<String> getRandomAppId();

    @Query("SELECT * FROM HotApp WHERE packageName=:id")
    HotApp getRandom(String id);

    @Query("SELECT * FROM HotApp WHERE isRandom=0")
    List<HotApp> getAllHotAds();

    @Query("SELECT COUNT(packageName) FROM HotApp WHERE isRandom=0")
    int getHotAppCount();
}
