/*
 * Exposes the data source that a fetch request reports.
 */
package fetch;

import loadcore.DataSource;

public interface Request {
    DataSource getDataSource();
}
