/*
 * Supplies a ResultInfo to whatever needs the finished edit result.
 */
package app.feature.edit.data.result.provider;

import app.feature.edit.data.result.model.ResultInfo;

public interface ResultProvider {

    public ResultInfo getResult();

}
