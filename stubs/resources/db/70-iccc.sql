-- Stand-in database, care-content family: what the assessment and care plan services keep beside the
-- assessment family's tables (60-program.sql). An IC3 assessment is a MEMBER_ASSESSMENT row with the
-- content it was started with here and its answers; a care plan goal is a MEMBER_GOAL row (SOURCE 'IC3')
-- with its content goal here, and each care problem on it a MEMBER_BARRIER row (SOURCE_TYPE 'IC3').

-- The content (root module uid) an assessment was started with.
CREATE TABLE IF NOT EXISTS ICCC_ASSESSMENT (
  ASSESSMENT_ID INT PRIMARY KEY,
  CONTENT_UID VARCHAR(100) NOT NULL
);
-- Answers: a choice uid (one row per picked choice) or the text of a free-text question.
CREATE TABLE IF NOT EXISTS ICCC_ASSESSMENT_ANSWER (
  ASSESSMENT_ID INT NOT NULL,
  QUESTION_UID VARCHAR(100) NOT NULL,
  ANSWER_SEQ INT NOT NULL,
  ANSWER_VALUE VARCHAR(2000),
  PRIMARY KEY (ASSESSMENT_ID, QUESTION_UID, ANSWER_SEQ)
);
-- The content goal of a care plan goal, and where it came from (an assessment id or the care plan).
CREATE TABLE IF NOT EXISTS ICCC_MEMBER_GOAL (
  GOAL_ID INT PRIMARY KEY,
  GOAL_UID VARCHAR(100) NOT NULL,
  SOURCE_ID VARCHAR(50)
);
-- The content care problems on a care plan goal, each with its member barrier.
CREATE TABLE IF NOT EXISTS ICCC_GOAL_PROBLEM (
  GOAL_ID INT NOT NULL,
  PROBLEM_UID VARCHAR(100) NOT NULL,
  BARRIER_SEQ INT NOT NULL,
  PRIMARY KEY (GOAL_ID, PROBLEM_UID)
);

-- The seeded IC3 assessments of 60-program.sql were taken with the shipped content (iccc/xml/general).
MERGE INTO ICCC_ASSESSMENT (ASSESSMENT_ID, CONTENT_UID) KEY (ASSESSMENT_ID) VALUES (1, 'GENERAL'), (2, 'GENERAL'), (4, 'GENERAL');
MERGE INTO ICCC_ASSESSMENT_ANSWER (ASSESSMENT_ID, QUESTION_UID, ANSWER_SEQ, ANSWER_VALUE) KEY (ASSESSMENT_ID, QUESTION_UID, ANSWER_SEQ) VALUES
(1, 'GEN.Q1', 1, 'GEN.Q1.GOOD'), (4, 'GEN.Q1', 1, 'GEN.Q1.FAIR');
