-- Stand-in database, admin family: users of the stand-in sign-in, system configuration and the
-- code lists of the admin lookups. Run once per JVM by StandInDatabase; seed rows use MERGE so a
-- second run on a live database adds nothing.

-- Users: each signs in with its token; ACTIVE_CODE 'Y' or 'N'.
CREATE TABLE IF NOT EXISTS USERS (
  USER_ID INT PRIMARY KEY,
  USER_NAME VARCHAR(50) NOT NULL UNIQUE,
  FIRST_NAME VARCHAR(50),
  LAST_NAME VARCHAR(50),
  USER_TOKEN VARCHAR(100) UNIQUE,
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL,
  TENANT_ID VARCHAR(20)
);
-- A user's activities (permissions): the ActivityAbbreviationType names.
CREATE TABLE IF NOT EXISTS USER_ACTIVITY (
  USER_ID INT NOT NULL,
  ACTIVITY_CODE VARCHAR(20) NOT NULL,
  PRIMARY KEY (USER_ID, ACTIVITY_CODE)
);
-- The member security properties whose members a user may see (MEMBER.SECURITY_PROPERTY).
CREATE TABLE IF NOT EXISTS USER_SECURITY_PROPERTY (
  USER_ID INT NOT NULL,
  SECURITY_PROPERTY INT NOT NULL,
  PRIMARY KEY (USER_ID, SECURITY_PROPERTY)
);
-- Reminder and review groups of users; GROUP_KIND 'REMINDER' or 'REVIEW'.
CREATE TABLE IF NOT EXISTS USER_GROUP (
  GROUP_ID VARCHAR(20) PRIMARY KEY,
  GROUP_KIND VARCHAR(10) NOT NULL,
  DESCRIPTION VARCHAR(100),
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL
);
CREATE TABLE IF NOT EXISTS USER_GROUP_MEMBER (
  GROUP_ID VARCHAR(20) NOT NULL,
  USER_ID INT NOT NULL,
  PRIMARY KEY (GROUP_ID, USER_ID)
);
-- Records a user holds open for editing, e.g. LOCK_OBJECT 'MEMBER' with the member id as LOCK_KEY.
CREATE TABLE IF NOT EXISTS RECORD_LOCK (
  LOCK_OBJECT VARCHAR(30) NOT NULL,
  LOCK_KEY VARCHAR(100) NOT NULL,
  USER_ID INT NOT NULL,
  LOCK_TIME TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL,
  PRIMARY KEY (LOCK_OBJECT, LOCK_KEY)
);
-- System configuration. SECTION_NAME is a property of ConfigSettingsDTO (e.g. 'reminderConfiguration',
-- or 'configSettings' for its own simple properties) or a CcmsConfigType section; KEY_NAME is the
-- property of that section's data class; 'Y' stands for true.
CREATE TABLE IF NOT EXISTS CONFIG_SETTING (
  SECTION_NAME VARCHAR(50) NOT NULL,
  KEY_NAME VARCHAR(100) NOT NULL,
  CONFIG_VALUE VARCHAR(500),
  PRIMARY KEY (SECTION_NAME, KEY_NAME)
);
-- The system's own words for terms the screens show.
CREATE TABLE IF NOT EXISTS TERMINOLOGY (
  TERM_KEY VARCHAR(100) PRIMARY KEY,
  DESCRIPTION VARCHAR(200)
);
-- Per screen (ScreenType name): SETTING 'REQUIRED', 'REQUIRED_AT_CLOSING', 'PROTECTED' or 'LABEL'.
CREATE TABLE IF NOT EXISTS SCREEN_FIELD (
  SCREEN_TYPE VARCHAR(50) NOT NULL,
  SETTING VARCHAR(20) NOT NULL,
  FIELD_NAME VARCHAR(100) NOT NULL,
  SECTION_NAME VARCHAR(100),
  LABEL_NAME VARCHAR(200),
  ORIGINAL_LABEL VARCHAR(200),
  HIDDEN CHAR(1) DEFAULT 'N' NOT NULL,
  USER_FIELD CHAR(1) DEFAULT 'N' NOT NULL,
  PRIMARY KEY (SCREEN_TYPE, SETTING, FIELD_NAME)
);
CREATE TABLE IF NOT EXISTS ICD_VERSION (
  VERSION INT PRIMARY KEY,
  DESCRIPTION VARCHAR(50)
);
-- Event types by EventType key.
CREATE TABLE IF NOT EXISTS EVENT_TYPE (
  EVENT_TYPE_CODE VARCHAR(10) PRIMARY KEY,
  DESCRIPTION VARCHAR(50),
  AUTHORIZATION_REQUIRED CHAR(1) DEFAULT 'N' NOT NULL,
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL
);
CREATE TABLE IF NOT EXISTS CONSENT_CATEGORY (
  CATEGORY_ID VARCHAR(10) PRIMARY KEY,
  DESCRIPTION VARCHAR(100),
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL
);
CREATE TABLE IF NOT EXISTS PROGRAM (
  PROGRAM_CODE VARCHAR(20) PRIMARY KEY,
  DESCRIPTION VARCHAR(100),
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL
);
CREATE TABLE IF NOT EXISTS RISK_LEVEL_IDENTIFIER (
  RISK_LEVEL_CODE INT NOT NULL,
  RISK_SOURCE_CODE VARCHAR(10) NOT NULL,
  RISK_TYPE_CODE VARCHAR(10) NOT NULL,
  DESCRIPTION VARCHAR(100),
  RISK_SOURCE_DESCRIPTION VARCHAR(100),
  RISK_TYPE_DESCRIPTION VARCHAR(100),
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL,
  PRIMARY KEY (RISK_LEVEL_CODE, RISK_SOURCE_CODE, RISK_TYPE_CODE)
);
CREATE TABLE IF NOT EXISTS REMINDER_TYPE (
  REMINDER_TYPE_CODE VARCHAR(10) PRIMARY KEY,
  DESCRIPTION VARCHAR(100),
  FOR_INTERVENTION CHAR(1) DEFAULT 'N' NOT NULL,
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL
);
CREATE TABLE IF NOT EXISTS PCP_TYPE (
  PCP_TYPE_ID VARCHAR(20) PRIMARY KEY,
  DESCRIPTION VARCHAR(100)
);
CREATE TABLE IF NOT EXISTS EXTERNAL_REVIEWER (
  REVIEWER_ID INT PRIMARY KEY,
  NAME VARCHAR(100),
  PHONE VARCHAR(20),
  ADDRESS VARCHAR(100),
  CITY VARCHAR(50),
  STATE VARCHAR(2),
  ZIP VARCHAR(10),
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL
);
-- Sections of the member summary report a user can pick.
CREATE TABLE IF NOT EXISTS REPORT_SECTION (
  SECTION_CODE VARCHAR(20) PRIMARY KEY,
  SECTION_NAME VARCHAR(100),
  DISPLAY_SEQ INT
);
-- User-defined fields (text) by owner: UDF_TYPE 'MEMBER', or a UDFType key.
CREATE TABLE IF NOT EXISTS USER_DEFINED_FIELD (
  UDF_TYPE VARCHAR(10) NOT NULL,
  FIELD_NAME VARCHAR(50) NOT NULL,
  LABEL VARCHAR(100),
  DISPLAY_SEQ INT,
  REQUIRED CHAR(1) DEFAULT 'N' NOT NULL,
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL,
  PRIMARY KEY (UDF_TYPE, FIELD_NAME)
);
-- Answers to user-defined fields; SEQ is the event, note or appeal sequence number (0 for a member).
CREATE TABLE IF NOT EXISTS UDF_ANSWER (
  UDF_TYPE VARCHAR(10) NOT NULL,
  FIELD_NAME VARCHAR(50) NOT NULL,
  MEMBER_ID VARCHAR(20) NOT NULL,
  SEQ INT DEFAULT 0 NOT NULL,
  ANSWER VARCHAR(1000),
  PRIMARY KEY (UDF_TYPE, FIELD_NAME, MEMBER_ID, SEQ)
);
-- Authorizations still left to a remote database, by event type key.
CREATE TABLE IF NOT EXISTS RESERVED_AUTHORIZATION (
  DATABASE_ID INT NOT NULL,
  EVENT_TYPE_CODE VARCHAR(10) NOT NULL,
  AUTHORIZATIONS_LEFT INT NOT NULL,
  PRIMARY KEY (DATABASE_ID, EVENT_TYPE_CODE)
);

-- Read/write setting ('R' or 'W') of a table column, read by the screens that guard a field.
CREATE TABLE IF NOT EXISTS DATA_DICTIONARY (
  TABLE_NAME VARCHAR(50) NOT NULL,
  COLUMN_NAME VARCHAR(50) NOT NULL,
  READ_WRITE CHAR(1) DEFAULT 'W' NOT NULL,
  PRIMARY KEY (TABLE_NAME, COLUMN_NAME)
);
-- Codes offered by the code suggestion boxes, by DOMAIN (DIAGNOSIS_CODE, DSM_CODE, PROCEDURE_CODE...).
CREATE TABLE IF NOT EXISTS CODE_DESC (
  DOMAIN VARCHAR(30) NOT NULL,
  CODE VARCHAR(20) NOT NULL,
  DESCRIPTION VARCHAR(200),
  ALTERNATE_ID VARCHAR(20),
  ICD_CODE_VERSION INT,
  CODE_LOS INT,
  COST DECIMAL(12, 2),
  ACTIVE_CODE CHAR(1) DEFAULT 'Y' NOT NULL,
  PRIMARY KEY (DOMAIN, CODE)
);

MERGE INTO USERS (USER_ID, USER_NAME, FIRST_NAME, LAST_NAME, USER_TOKEN, ACTIVE_CODE, TENANT_ID) KEY (USER_ID) VALUES
(1, 'jsmith', 'John', 'Smith', 'token-jsmith', 'Y', 'ccms'),
(2, 'mlee', 'Mary', 'Lee', 'token-mlee', 'Y', 'ccms');

-- jsmith: every activity the screens check.
MERGE INTO USER_ACTIVITY (USER_ID, ACTIVITY_CODE) KEY (USER_ID, ACTIVITY_CODE) VALUES
(1, 'APPEALADD'), (1, 'APPEALEDT'), (1, 'APPEALVIEW'), (1, 'ASSESSFINALPAGE'), (1, 'AUTHTLPOV'), (1, 'BATCHMGMT'),
(1, 'CASEASSADD'), (1, 'CASECLOSE'), (1, 'CASECMASS'), (1, 'CASECREATE'), (1, 'CASEED'), (1, 'CASEREOPEN'),
(1, 'CASESTATED'), (1, 'CASEVW'), (1, 'CLININVW'), (1, 'CLINMEAADD'), (1, 'CLINMEACRT'), (1, 'CLINMEADEL'),
(1, 'CLINMEAVW'), (1, 'CLINMEDADD'), (1, 'CLINMEDED'), (1, 'CLINMEDVW'), (1, 'CLINMHADD'), (1, 'CLINMHED'),
(1, 'CLINMHVW'), (1, 'CLINVW'), (1, 'EVTADMADD'), (1, 'EVTADMEDT'), (1, 'EVTADMLNDEL'), (1, 'EVTADMVW'),
(1, 'EVTBIRADD'), (1, 'EVTBIRED'), (1, 'EVTBIRVW'), (1, 'EVTPRENADD'), (1, 'EVTPRENED'), (1, 'EVTPRENVW'),
(1, 'EVTQAADD'), (1, 'EVTQAEDT'), (1, 'EVTQAVW'), (1, 'EVTREFADD'), (1, 'EVTREFEDT'), (1, 'EVTREFLNDEL'),
(1, 'EVTREFVW'), (1, 'EVTREOPEN'), (1, 'EVTSVCADD'), (1, 'EVTSVCEDT'), (1, 'EVTSVCLNDEL'), (1, 'EVTSVCVW'),
(1, 'FACCONTADD'), (1, 'FACCONTDEL'), (1, 'FACCONTED'), (1, 'FACILED'), (1, 'MEMALRTVW'), (1, 'MEMASSADD'),
(1, 'MEMASSVW'), (1, 'MEMATTCHVW'), (1, 'MEMBENVW'), (1, 'MEMCLMVW'), (1, 'MEMCONSVW'), (1, 'MEMCONTADD'),
(1, 'MEMCONTDEL'), (1, 'MEMCONTED'), (1, 'MEMCOVADD'), (1, 'MEMCOVED'), (1, 'MEMCOVVW'), (1, 'MEMCPVW'),
(1, 'MEMDEMED'), (1, 'MEMDEMVW'), (1, 'MEMED'), (1, 'MEMGAPSVW'), (1, 'MEMOPTOUT'), (1, 'MEMORSEC'),
(1, 'MEMOTHADD'), (1, 'MEMOTHED'), (1, 'MEMPROGADD'), (1, 'MEMPROGEDT'), (1, 'MEMPROGVW'), (1, 'MEMPRVADD'),
(1, 'MEMPRVDEL'), (1, 'MEMPRVEDT'), (1, 'MEMPRVVW'), (1, 'MEMREVIEW'), (1, 'MEMRISKADD'), (1, 'MEMRISKVW'),
(1, 'MEMSAVADD'), (1, 'MEMSAVDEL'), (1, 'MEMSAVED'), (1, 'MEMSAVVW'), (1, 'MEMSUMM'), (1, 'MEMVW'),
(1, 'NOTEADD'), (1, 'NOTESVW'), (1, 'PRVCONTADD'), (1, 'PRVCONTDEL'), (1, 'PRVCONTED'), (1, 'PRVED'),
(1, 'PRVVW'), (1, 'REMADD'), (1, 'REMDLETE'), (1, 'REMINDEDIT'), (1, 'REMLOGVW'), (1, 'RVIEW'),
(1, 'RVIEWCMPFD'), (1, 'RVIEWDLETE'), (1, 'RVIEWFRWRD'), (1, 'RVIEWOPEN'), (1, 'WORKLISTVW'), (1, 'WSACCESS');

-- mlee: the view activities and a few more.
MERGE INTO USER_ACTIVITY (USER_ID, ACTIVITY_CODE) KEY (USER_ID, ACTIVITY_CODE) VALUES
(2, 'APPEALVIEW'), (2, 'CASEVW'), (2, 'CLININVW'), (2, 'CLINMEAVW'), (2, 'CLINMEDVW'), (2, 'CLINMHVW'),
(2, 'CLINVW'), (2, 'EVTADMVW'), (2, 'EVTBIRVW'), (2, 'EVTPRENVW'), (2, 'EVTQAVW'), (2, 'EVTREFVW'),
(2, 'EVTSVCVW'), (2, 'MEMALRTVW'), (2, 'MEMASSVW'), (2, 'MEMATTCHVW'), (2, 'MEMBENVW'), (2, 'MEMCLMVW'),
(2, 'MEMCONSVW'), (2, 'MEMCOVVW'), (2, 'MEMCPVW'), (2, 'MEMDEMVW'), (2, 'MEMGAPSVW'), (2, 'MEMPROGVW'),
(2, 'MEMPRVVW'), (2, 'MEMREVIEW'), (2, 'MEMRISKVW'), (2, 'MEMSAVVW'), (2, 'MEMSUMM'), (2, 'MEMVW'),
(2, 'NOTEADD'), (2, 'NOTESVW'), (2, 'PRVVW'), (2, 'REMADD'), (2, 'REMINDEDIT'), (2, 'REMLOGVW'),
(2, 'RVIEW'), (2, 'WORKLISTVW'), (2, 'WSACCESS');

MERGE INTO USER_SECURITY_PROPERTY (USER_ID, SECURITY_PROPERTY) KEY (USER_ID, SECURITY_PROPERTY) VALUES
(1, 1), (1, 2), (2, 1);

MERGE INTO USER_GROUP (GROUP_ID, GROUP_KIND, DESCRIPTION, ACTIVE_CODE) KEY (GROUP_ID) VALUES
('CM', 'REMINDER', 'Case Managers', 'Y'),
('UM', 'REVIEW', 'Utilization Reviewers', 'Y');
MERGE INTO USER_GROUP_MEMBER (GROUP_ID, USER_ID) KEY (GROUP_ID, USER_ID) VALUES
('CM', 1), ('CM', 2), ('UM', 1);

MERGE INTO CONFIG_SETTING (SECTION_NAME, KEY_NAME, CONFIG_VALUE) KEY (SECTION_NAME, KEY_NAME) VALUES
('configSettings', 'navigationAuditLogEnabled', 'N'),
('configSettings', 'ICDCodeVersionSettingValue', '10'),
('configSettings', 'ICDCodeVersionDefaultValue', '10'),
('systemConfiguration', 'cptCopyrightYear', '2016'),
('systemConfiguration', 'requireClient', 'N'),
('systemConfiguration', 'IC3AssessmentEnabled', 'Y'),
('eventAppealConfiguration', 'allowAuthsForExpiredCoverage', 'N'),
('eventAppealConfiguration', 'allowNewAuthEventForDeceased', 'N'),
('eventAppealConfiguration', 'calculateAuthorizedLOS', 'Y'),
('eventAppealConfiguration', 'useDischargeDateInLOS', 'N'),
('reminderConfiguration', 'defaultReminderPriority', 'M '),
('reminderConfiguration', 'eventCreatedReminderType', 'EVTCR'),
('reminderConfiguration', 'eventTransferredReminderType', 'EVTTR'),
('reminderConfiguration', 'stopLossThreshold', '50000'),
('providerConfiguration', 'autoSelectOnAll', 'Y'),
('providerConfiguration', 'autoSelectOnParticpating', 'Y'),
('providerConfiguration', 'providersInPlan', 'N'),
('facilityConfiguration', 'autoSelectOnAll', 'Y'),
('facilityConfiguration', 'autoSelectOnParticpating', 'Y'),
('facilityConfiguration', 'facilitiesInPlan', 'N'),
('memberConfiguration', 'memberSecurityEnabled', 'Y'),
('memberConfiguration', 'messageForOpenCases', 'Y'),
('memberConfiguration', 'defaultMonthsToDisplay', '12'),
('memberConfiguration', 'pharmacyRefillInDays', '30'),
('caseConfiguration', 'futureTreatmentStartDate', 'N'),
('eventConfiguration', 'admissionAllowReviewNoActualAdmissionDate', 'Y'),
('noteConfiguration', 'memberLogNoteLimit', '50'),
('eventStatusConfiguration', 'reopenStatus', 'R'),
('eventStatusConfiguration', 'reactivatedStatus', 'A'),
('eventStatusConfiguration', 'deactivatedStatus', 'I'),
('eventStatusConfiguration', 'deactivatedCloseReason', 'DEACT'),
('caseStatusConfiguration', 'reopenStatus', 'R'),
('caseStatusConfiguration', 'reactivatedStatus', 'A'),
('caseStatusConfiguration', 'deactivatedStatus', 'I'),
('caseStatusConfiguration', 'deactivatedCloseReason', 'DEACT'),
('referralLineItemLimit', 'lineItemLimit', '10'),
('serviceLineItemLimit', 'lineItemLimit', '10'),
('CarePlan', 'ShowAllBarriersForSelection', 'N');

MERGE INTO ICD_VERSION (VERSION, DESCRIPTION) KEY (VERSION) VALUES
(9, 'ICD-9'), (10, 'ICD-10');

MERGE INTO EVENT_TYPE (EVENT_TYPE_CODE, DESCRIPTION, AUTHORIZATION_REQUIRED, ACTIVE_CODE) KEY (EVENT_TYPE_CODE) VALUES
('ADM', 'Admission', 'Y', 'Y'),
('REF', 'Referral', 'Y', 'Y'),
('SVC', 'Service', 'Y', 'Y'),
('PRE', 'Prenatal', 'N', 'Y'),
('BIR', 'Birth', 'N', 'Y'),
('QA', 'QA Event', 'N', 'Y'),
('APL', 'Appeal', 'N', 'Y');

MERGE INTO CONSENT_CATEGORY (CATEGORY_ID, DESCRIPTION, ACTIVE_CODE) KEY (CATEGORY_ID) VALUES
('GEN', 'General', 'Y'),
('MH', 'Mental Health', 'Y'),
('SUB', 'Substance Use', 'Y');

MERGE INTO PROGRAM (PROGRAM_CODE, DESCRIPTION, ACTIVE_CODE) KEY (PROGRAM_CODE) VALUES
('CM', 'Case Management', 'Y'),
('DM', 'Disease Management', 'Y'),
('WELL', 'Wellness', 'Y');

MERGE INTO RISK_LEVEL_IDENTIFIER (RISK_LEVEL_CODE, RISK_SOURCE_CODE, RISK_TYPE_CODE, DESCRIPTION, RISK_SOURCE_DESCRIPTION, RISK_TYPE_DESCRIPTION, ACTIVE_CODE)
KEY (RISK_LEVEL_CODE, RISK_SOURCE_CODE, RISK_TYPE_CODE) VALUES
(1, 'CM', 'CLIN', 'Low', 'Care Manager', 'Clinical', 'Y'),
(2, 'CM', 'CLIN', 'Moderate', 'Care Manager', 'Clinical', 'Y'),
(3, 'CM', 'CLIN', 'High', 'Care Manager', 'Clinical', 'Y');

MERGE INTO REMINDER_TYPE (REMINDER_TYPE_CODE, DESCRIPTION, FOR_INTERVENTION, ACTIVE_CODE) KEY (REMINDER_TYPE_CODE) VALUES
('GEN', 'General', 'N', 'Y'),
('CALL', 'Call Member', 'N', 'Y'),
('EVTCR', 'Event Created', 'N', 'Y'),
('EVTTR', 'Event Transferred', 'N', 'Y'),
('INTV', 'Intervention Follow-up', 'Y', 'Y');

MERGE INTO PCP_TYPE (PCP_TYPE_ID, DESCRIPTION) KEY (PCP_TYPE_ID) VALUES
('ZGENERALPCP', 'General PCP'),
('PCP', 'Primary Care Physician'),
('OBGYN', 'Obstetrician/Gynecologist');

MERGE INTO EXTERNAL_REVIEWER (REVIEWER_ID, NAME, PHONE, ADDRESS, CITY, STATE, ZIP, ACTIVE_CODE) KEY (REVIEWER_ID) VALUES
(1, 'Peer Review Associates', '555-0100', '100 Main St', 'Springfield', 'IL', '62701', 'Y');

MERGE INTO REPORT_SECTION (SECTION_CODE, SECTION_NAME, DISPLAY_SEQ) KEY (SECTION_CODE) VALUES
('DEMO', 'Demographics', 1),
('PCP', 'PCP', 2),
('CASES', 'Cases', 3),
('ADM', 'Admissions', 4),
('REF', 'Referrals', 5),
('SVC', 'Services', 6),
('NOTES', 'Notes', 7),
('SAV', 'Savings', 8),
('SENS', 'SensitiveInfo', 9),
('IC3GOAL', 'Case Management Goals', 10),
('IC3BAR', 'Case Management Barriers', 11),
('IC3INT', 'Case Management Interventions', 12),
('APGOAL', 'Care Management Goals', 13),
('APBAR', 'Care Management Barriers', 14),
('APINT', 'Care Management Interventions', 15);

MERGE INTO USER_DEFINED_FIELD (UDF_TYPE, FIELD_NAME, LABEL, DISPLAY_SEQ, REQUIRED, ACTIVE_CODE) KEY (UDF_TYPE, FIELD_NAME) VALUES
('MEMBER', 'preferredContactTime', 'Preferred Contact Time', 1, 'N', 'Y');

MERGE INTO DATA_DICTIONARY (TABLE_NAME, COLUMN_NAME, READ_WRITE) KEY (TABLE_NAME, COLUMN_NAME) VALUES
('member', 'member_pcp', 'W');

MERGE INTO CODE_DESC (DOMAIN, CODE, DESCRIPTION, ICD_CODE_VERSION, CODE_LOS, COST) KEY (DOMAIN, CODE) VALUES
('DIAGNOSIS_CODE', 'E11.9', 'Type 2 diabetes mellitus without complications', 10, NULL, NULL),
('DIAGNOSIS_CODE', 'I10', 'Essential (primary) hypertension', 10, NULL, NULL),
('DIAGNOSIS_CODE', 'J44.9', 'Chronic obstructive pulmonary disease, unspecified', 10, NULL, NULL),
('DIAGNOSIS_CODE', '250.00', 'Diabetes mellitus without complication', 9, NULL, NULL),
('DSM_CODE', 'F32.9', 'Major depressive disorder, single episode', 10, NULL, NULL),
('DSM_CODE', 'F41.1', 'Generalized anxiety disorder', 10, NULL, NULL),
('PROCEDURE_CODE', '99213', 'Office visit, established patient', NULL, NULL, 95.00),
('PROCEDURE_CODE', '93000', 'Electrocardiogram', NULL, NULL, 40.00),
('OUT_OF_NETWORK_REASON', 'NOAVAIL', 'No in-network provider available', NULL, NULL, NULL),
('OUT_OF_NETWORK_REASON', 'CONT', 'Continuity of care', NULL, NULL, NULL),
('ZL_DRG', '291', 'Heart failure and shock with MCC', NULL, 5, 9800.00),
('ZL_DRG', '638', 'Diabetes with CC', NULL, 3, 5200.00);
