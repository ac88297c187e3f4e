/*
 * Generic data-access contract for a model type T: add, delete, update, list and look up records
 * by a column and a value.
 */
package com.cymera.weather.sqlite;

import java.util.List;

public interface IBaseDao<T>
{

    void Add(T model);

    void Delete(String colum,String mac);
    void Delete();

    int Update(T model);

    List<T> GetAll();

    T GetModel(String col,String mac);

    List<T> GetList(String col,String date);

}
