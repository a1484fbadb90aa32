-- User database (raw jkbl_user): practice records, wrong set, exams, per-question counts and the
-- key-value store. Ships without rows. The build turns this file into res/raw/jkbl_user with sqlite3.
PRAGMA user_version = 1;

CREATE TABLE app_kv (id INTEGER PRIMARY KEY, app_key TEXT, app_val TEXT, app_exp INTEGER,
  app_cdt INTEGER, app_udt INTEGER);
CREATE TABLE app_exam_lx (id INTEGER PRIMARY KEY, SQH INTEGER, DriveType TEXT, TikuID TEXT,
  SortID INTEGER, BaseID TEXT, BaseDa TEXT, UserDa TEXT);
CREATE TABLE app_exam_ctj (id INTEGER PRIMARY KEY, SQH INTEGER, DriveType TEXT, TikuID TEXT,
  SortID INTEGER, BaseID TEXT, DT INTEGER, ErrCount INTEGER, RightCount INTEGER, Status INTEGER);
CREATE TABLE app_exam_ks (id INTEGER PRIMARY KEY, SQH INTEGER, DriveType TEXT, TikuID TEXT,
  ExamPoint INTEGER, ExamID TEXT, SortID TEXT, ExamDa TEXT, UserDa TEXT, BeginDT TEXT, EndDT TEXT);
CREATE TABLE app_exam_lxcount (id INTEGER PRIMARY KEY, SQH INTEGER, BaseID TEXT,
  RightCount INTEGER, ErrCount INTEGER);
